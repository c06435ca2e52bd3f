// Replacement for the IM engine (com.alibaba.android.ark, in memory): image compression kinds.
package com.alibaba.android.ark;

public enum AIMMsgImageCompressType {
    IMAGE_COMPRESS_TYPE_UNKNOWN(-1),
    IMAGE_COMPRESS_TYPE_COMPRESS(0),
    IMAGE_COMPRESS_TYPE_ORIGINAL(1);

    public final int value;

    AIMMsgImageCompressType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static AIMMsgImageCompressType forValue(int value) {
        for (AIMMsgImageCompressType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
