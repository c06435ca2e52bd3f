package com.alibaba.android.dingtalkim.chat.combine.message.recall;

/** How a message is recalled: on its own, or with the aggregated card it belongs to. */
public enum RecallTypeEnum {
    NORMAL_RECALL(0),
    AGGREGATED_RECALL(1);

    private final int value;

    RecallTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
