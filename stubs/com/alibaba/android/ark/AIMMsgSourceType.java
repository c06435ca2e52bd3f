// Replacement for the IM engine (com.alibaba.android.ark, in memory): where a new message came from.
package com.alibaba.android.ark;

public enum AIMMsgSourceType {
    SOURCE_TYPE_UNKNOWN(-1),
    SOURCE_TYPE_SEND(0),
    SOURCE_TYPE_RECV_ONLINE(1),
    SOURCE_TYPE_RECV_OFFLINE(2);

    public final int value;

    AIMMsgSourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgSourceType forValue(int value) {
        for (AIMMsgSourceType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
