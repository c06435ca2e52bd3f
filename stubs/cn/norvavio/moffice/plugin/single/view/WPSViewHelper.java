// Stand-in for the office renderer's open call (host): puts a WPSView showing the file on the page and
// remembers the last document opened; the view asks the plugin's joint-debug handler for its badge.
package cn.norvavio.moffice.plugin.single.view;

import android.app.Activity;
import android.os.Bundle;

import cn.norvavio.moffice.open.sdk.WPSView;
import cn.norvavio.moffice.plugin.app.JointDebugHandler;
import cn.norvavio.moffice.plugin.app.helper.LabelRecord;

public final class WPSViewHelper {
    private static volatile String lastOpenedPath;

    private WPSViewHelper() {
    }

    public static String getLastOpenedPath() {
        return lastOpenedPath;
    }

    public static WPSView eventOpenDocument(Activity activity, Bundle extras, String path, boolean readOnly,
                                            LabelRecord.DocumentType type) {
        lastOpenedPath = path;
        WPSView view = new WPSView(activity);
        view.showDocument(path);
        activity.setContentView(view);
        view.setPreBuildJointDebugHandler(new JointDebugHandler());
        return view;
    }
}
