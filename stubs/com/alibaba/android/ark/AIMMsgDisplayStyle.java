// Replacement for the IM engine (com.alibaba.android.ark, in memory): how a message is shown.
package com.alibaba.android.ark;

public enum AIMMsgDisplayStyle {
    DISPLAY_STYLE_UNKNOWN(-1),
    DISPLAY_STYLE_USER(0),
    DISPLAY_STYLE_SYSTEM(1);

    public final int value;

    AIMMsgDisplayStyle(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgDisplayStyle forValue(int value) {
        for (AIMMsgDisplayStyle item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
