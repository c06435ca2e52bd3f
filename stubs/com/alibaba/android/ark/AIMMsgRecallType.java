// Replacement for the IM engine (com.alibaba.android.ark, in memory): who recalled a message.
package com.alibaba.android.ark;

public enum AIMMsgRecallType {
    RECALL_TYPE_UNKNOWN(-1),
    RECALL_TYPE_SENDER(0),
    RECALL_TYPE_GROUP_OWNER(1);

    public final int value;

    AIMMsgRecallType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgRecallType forValue(int value) {
        for (AIMMsgRecallType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
