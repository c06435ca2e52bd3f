// Replacement for the IM engine (com.alibaba.android.ark, in memory): whether an update replaces or merges.
package com.alibaba.android.ark;

public enum AIMMsgUpdateMode {
    UPDATE_MODE_SET(0),
    UPDATE_MODE_MERGE(1);

    public final int value;

    AIMMsgUpdateMode(int value) {
        this.value = value;
    }

    public static AIMMsgUpdateMode forValue(int value) {
        for (AIMMsgUpdateMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return UPDATE_MODE_SET;
    }
}
