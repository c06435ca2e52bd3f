package unnamed;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Marks where the read status of a mention of the current user sits; draws in its colour. */
public class ReadStatusSpan extends CharacterStyle {
    private final Rect padding;
    private final int color;

    public ReadStatusSpan(Rect padding, int color) {
        this.padding = padding;
        this.color = color;
    }

    public Rect getPadding() {
        return padding;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
    }
}
