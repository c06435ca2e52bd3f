/*
 * Draws a span's text followed by a circle, filled and then outlined, in its own colours. getSize
 * reserves room for the text plus the circle diameter and horizontal padding, and draw paints the
 * text and the circle inside that room. The Builder sets fields directly on one instance made by
 * reflection, so build hands out that same object each time.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ReplacementSpan;

/** A read/unread dot drawn after the last character of a mention in the sender's own message. */
public class ReadStatusIcon extends ReplacementSpan {
    private int type;
    private String imageUrl;
    private int offset;
    private Rect padding = new Rect();
    private int gravity;
    private int strokeColor;
    private int fillColor;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getFillColor() {
        return fillColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is text width rounded, plus type as the circle diameter, plus left and right
        // padding; e.g. 20.4 + 8 + 2 + 2 gives 32.
        return Math.round(paint.measureText(text, start, end)) + type + padding.left + padding.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
        // Circle centre: past the text and the left padding by half the diameter, e.g. x 0, text
        // 20, padding 2, type 8 gives cx 26.
        float cx = x + paint.measureText(text, start, end) + padding.left + type / 2f;
        // Vertically centred in the line box, then shifted by offset pixels.
        float cy = (top + bottom) / 2f + offset;
        // The paint is shared with other text of the layout, so its colour and style are saved
        // here and restored afterwards.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        // Fill first, then the stroke on top, both with radius type / 2.
        canvas.drawCircle(cx, cy, type / 2f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        canvas.drawCircle(cx, cy, type / 2f, paint);
        paint.setColor(color);
        paint.setStyle(style);
    }

    public static class Builder {
        private final ReadStatusIcon icon;

        public Builder(Class<? extends ReadStatusIcon> clazz) {
            ReadStatusIcon made;
            try {
                // Needs an accessible no-argument constructor; any failure falls back to a plain
                // ReadStatusIcon, so the subclass asked for may not be what build returns.
                made = clazz.newInstance();
            } catch (Exception e) {
                made = new ReadStatusIcon();
            }
            icon = made;
        }

        public Builder setType(int type) {
            icon.type = type;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            icon.imageUrl = imageUrl;
            return this;
        }

        public Builder setOffset(int offset) {
            icon.offset = offset;
            return this;
        }

        public Builder setPadding(Rect padding) {
            icon.padding = padding;
            return this;
        }

        public Builder setGravity(int gravity) {
            icon.gravity = gravity;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            icon.strokeColor = strokeColor;
            return this;
        }

        public Builder setFillColor(int fillColor) {
            icon.fillColor = fillColor;
            return this;
        }

        public ReadStatusIcon build() {
            return icon;
        }
    }
}
