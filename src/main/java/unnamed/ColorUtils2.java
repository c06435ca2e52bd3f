/*
 * Converts between ARGB ints and color strings, and paints an icon-font checkbox for its checked
 * state.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

public class ColorUtils2 {
    public static String toColorString(int color) {
        // Any color with zero alpha becomes "transparent", whatever its RGB bits.
        if (Color.alpha(color) == 0) {
            return "transparent";
        } else {
            String h = Integer.toHexString(color);
            // Alpha is nonzero here, so the hex string has seven or eight digits and the trim
            // keeps exactly the six RGB digits. For example, 0xFF00FF00 gives "ff00ff00", which is
            // returned as "#00ff00".
            int i = h.length() - 6;
            if (i > 0) {
                h = h.substring(i);
            }
            return "#" + h;
        }
    }

    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        } else {
            try {
                if ("transparent".equals(color)) {
                    return Color.TRANSPARENT;
                } else {
                    // A missing "#" is added, so "ff0000" parses as red. Color.parseColor throws
                    // IllegalArgumentException for unknown formats, and the catch turns that into
                    // fallback.
                    return Color.parseColor(color.startsWith("#") ? color : ("#" + color));
                }
            } catch (Exception e) {
                return fallback;
            }
        }
    }

    public static void setCheckState(IconFontTextView icon, int color, boolean checked) {
        if (icon != null) {
            icon.setSelected(checked);
            if (checked) {
                icon.setTextColor(color);
                icon.setText(Res.Drawable2.icon_realname_fill);
            } else {
                // When unchecked with exactly white, the icon shows the outline checkbox in the
                // gray resource color instead of the filled round icon.
                if (color == Color.WHITE) {
                    icon.setTextColor(AppContextProvider.getColor(Res.Color2.ui_common_gray3_color));
                    icon.setText(Res.Drawable2.icon_checkbox);
                } else {
                    icon.setTextColor(color);
                    icon.setText(Res.Drawable2.icon_round_fill);
                }
            }
        }
    }
}
