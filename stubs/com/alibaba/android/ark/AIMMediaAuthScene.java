// Replacement for the IM engine (com.alibaba.android.ark, in memory): media authorisation scenes.
package com.alibaba.android.ark;

public enum AIMMediaAuthScene {
    MAC_UNKNOWN(-1),
    MAC_MSG(1),
    MAC_GROUP_AVATOR(2);

    public final int value;

    AIMMediaAuthScene(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMediaAuthScene forValue(int value) {
        for (AIMMediaAuthScene item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
