package cn.norvavio.moffice.open.sdk.interf;

import android.view.View;

import cn.norvavio.moffice.open.sdk.WPSView;

/** Gives the office view the joint-debug badge of a test build (null: none). */
public interface IPreBuildJointDebugHandler {
    View getBuildJointDebugView(WPSView wpsView);

    void onDestroy();
}
