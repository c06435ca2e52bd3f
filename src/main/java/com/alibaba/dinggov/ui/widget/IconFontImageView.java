/*
 * Shows an icon-font glyph as text: the glyph is the text, and its color is the text color. No
 * typeface is set in this class, so the font has to come from the attributes or the style passed
 * to the constructors.
 */
package com.alibaba.dinggov.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** An icon drawn from the icon font: its text is the icon's code. */
public class IconFontImageView extends AppCompatTextView {

    public IconFontImageView(Context context) {
        super(context);
    }

    public IconFontImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconFont(String icon) {
        setText(icon);
    }

    public void setIconFontColor(int color) {
        setTextColor(color);
    }
}
