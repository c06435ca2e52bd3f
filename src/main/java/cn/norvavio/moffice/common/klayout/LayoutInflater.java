/*
 * Creates an Android view from a ViewNode by reflection and applies a few XML-like attributes from
 * its map: layout_width, layout_height, padding and, for an ImageView only, scaleType and src.
 * inflate builds the view and applies the attributes; size turns each size value into pixels or a
 * LayoutParams constant.
 */
package cn.norvavio.moffice.common.klayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Locale;

/** Builds a view from a ViewNode; null when the view cannot be made. */
public final class LayoutInflater {
    private LayoutInflater() {
    }

    /**
     * Returns null when node.view is null, has no public constructor taking one Context, or that
     * constructor throws; a size value that is not a number throws NumberFormatException from size
     * instead.
     */
    public static View inflate(Context context, ViewNode node) {
        View view;
        try {
            view = node.view.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        Object width = node.attribute.get("layout_width");
        Object height = node.attribute.get("layout_height");
        if (width != null || height != null) {
            // When only one side is given, the other becomes WRAP_CONTENT through size(null).
            view.setLayoutParams(new ViewGroup.LayoutParams(size(context, width), size(context, height)));
        }
        Object padding = node.attribute.get("padding");
        if (padding != null) {
            int px = size(context, padding);
            // One value pads all four sides.
            view.setPadding(px, px, px, px);
        }
        if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            Object scaleType = node.attribute.get("scaleType");
            // Only "fitCenter" is mapped; any other value keeps the view's scale type.
            if ("fitCenter".equals(scaleType)) {
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            Object src = node.attribute.get("src");
            if (src instanceof String) {
                // src is a drawable resource name such as "ic_logo"; getIdentifier returns 0 when
                // there is none, and then no image is set.
                int id = context.getResources().getIdentifier((String) src, "drawable", context.getPackageName());
                if (id != 0) {
                    image.setImageResource(id);
                }
            }
        }
        return view;
    }

    /** "70dp" / "12px" / "match_parent" / "wrap_content" to pixels or a layout constant. */
    private static int size(Context context, Object value) {
        if (value == null) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        String text = value.toString().trim().toLowerCase(Locale.ROOT);
        if (text.equals("match_parent") || text.equals("fill_parent")) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (text.equals("wrap_content")) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (text.endsWith("dp")) {
            float dp = Float.parseFloat(text.substring(0, text.length() - 2));
            // Example at density 2.0: "70dp" gives 70 * 2.0 + 0.5 = 140.5, truncated to 140.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        // Pixel values are truncated: "12px" and "12.7" both give 12.
        return (int) Float.parseFloat(text.endsWith("px") ? text.substring(0, text.length() - 2) : text);
    }
}
