/*
 * Builds a settings row in code as a horizontal line: a title that fills the free width, a Switch,
 * and a ">" marker that starts hidden. Callers set the title and the switch state and listen to
 * the switch through the setters. A title can also come from the android:text attribute in XML.
 */
package com.alibaba.dinggov.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/** A settings row: a title and an on/off switch. */
public class SettingItemView extends LinearLayout {
    private final TextView titleView;
    private final Switch switchView;
    private final TextView arrowView;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        // Width 0 with weight 1 gives the title all the space the switch and arrow leave free.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        switchView = new Switch(context);
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        arrowView = new TextView(context);
        arrowView.setText(">");
        arrowView.setVisibility(GONE);
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // Only a resource reference such as @string/x is read; a literal text value gives the
            // default 0, and then no title is set.
            int title = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            if (title != 0) {
                titleView.setText(title);
            }
        }
    }

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /**
     * GONE rather than INVISIBLE, so a hidden arrow takes no space.
     */
    public void setRightArrowVisible(boolean visible) {
        arrowView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBtnOnCheckedChangeListener(android.widget.CompoundButton.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    public void setTextTitlePrimary(CharSequence title) {
        titleView.setText(title);
    }

    /**
     * When the state actually changes, CompoundButton calls the checked-change listener here too,
     * not only on taps.
     */
    public void setBtnChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isBtnChecked() {
        return switchView.isChecked();
    }

    /** Called after a tap has flipped the switch. */
    public void setBtnOnClickListener(View.OnClickListener listener) {
        switchView.setOnClickListener(listener);
    }
}
