// Replacement for the IM engine (com.alibaba.android.ark, in memory): message send state.
package com.alibaba.android.ark;

public enum AIMMsgSendStatus {
    SEND_STATUS_UNKNOWN(-1),
    SEND_STATUS_CACHED(0),
    SEND_STATUS_SENDING(1),
    SEND_STATUS_SENT_SUCCESS(2),
    SEND_STATUS_SENT_FAIL(3);

    public final int value;

    AIMMsgSendStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgSendStatus forValue(int value) {
        for (AIMMsgSendStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
