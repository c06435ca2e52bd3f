/*
 * Converts dp to pixels and reads the layout direction of the default locale.
 */
package cn.norvavio.moffice.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** Display measures and layout direction. */
public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        // Example at density 2.75: 16dp gives 44 + 0.5 = 44.5, truncated to 44.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isRTL() {
        // Follows the default locale, not a view's own layout direction.
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
