package unnamed;

import android.graphics.Color;

/** Colour adjustments of calendar items. */
public class ColorHelper {
    /** The colour darkened for text on a light card: its HSV value lowered by a fifth, alpha kept. */
    public static int adjustColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
