/*
 * Small view helpers that pass through to DisplayUtil or ignore a null view.
 */
package cn.norvavio.moffice.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/** View helpers. */
public final class UIUtil {
    private UIUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Same rounding as DisplayUtil.dip2px.
        return DisplayUtil.dip2px(context, dp);
    }

    public static void setBackground(View view, Drawable drawable) {
        // A null view is ignored.
        if (view != null) {
            view.setBackground(drawable);
        }
    }
}
