/*
 * Holds one Drawing, set by setDrawing, which requests a redraw. draw() then paints the drawing's
 * bounds and text, and the alpha and color filter go to both paints alike.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Draws one drawing into its bounds: a filled box with the drawing's text. */
public class DrawingDrawable extends Drawable {
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawing drawing;

    public DrawingDrawable() {
        fill.setColor(0xFFFFE082);
        text.setColor(0xFF191F25);
        // Paint text size is in pixels, so it does not scale with screen density.
        text.setTextSize(32);
    }

    public void setDrawing(Drawing drawing) {
        this.drawing = drawing;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws nothing until a drawing is set.
        if (drawing == null) {
            return;
        }
        Rect bounds = getBounds();
        canvas.drawRect(bounds, fill);
        // The y of drawText is the text baseline, so the glyphs sit just above the vertical
        // center, starting at the left edge.
        canvas.drawText(drawing.getText(), bounds.left, bounds.exactCenterY(), text);
    }

    @Override
    public void setAlpha(int alpha) {
        fill.setAlpha(alpha);
        text.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fill.setColorFilter(colorFilter);
        text.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
