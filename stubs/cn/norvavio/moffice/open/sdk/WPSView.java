// Stand-in for the office renderer's document view (host): a plain frame that shows the opened file's name.
package cn.norvavio.moffice.open.sdk;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class WPSView extends FrameLayout {
    private final Activity activity;
    private final TextView title;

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
}
