// Stand-in for the office renderer's document view (host): a plain frame that shows the opened file's name,
// and the joint-debug badge its handler gives (the handler is told when the view leaves the page).
package cn.norvavio.moffice.open.sdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.norvavio.moffice.open.sdk.interf.IPreBuildJointDebugHandler;

public class WPSView extends FrameLayout {
    private final Activity activity;
    private final TextView title;
    private IPreBuildJointDebugHandler jointDebugHandler;

    public WPSView(Activity activity) {
        super(activity);
        this.activity = activity;
        title = new TextView(activity);
        addView(title);
    }

    public Activity getActivity() {
        return activity;
    }

    public void showDocument(String path) {
        title.setText(path);
    }

    /** Asks the handler for the build's badge and shows it over the document. */
    public void setPreBuildJointDebugHandler(IPreBuildJointDebugHandler handler) {
        jointDebugHandler = handler;
        View badge = handler == null ? null : handler.getBuildJointDebugView(this);
        if (badge != null && badge.getParent() == null) {
            addView(badge);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (jointDebugHandler != null) {
            jointDebugHandler.onDestroy();
        }
    }
}
