package com.alibaba.android.dingtalkbase.notification;

/** The notification sounds; each default is the sound a notification context starts with. */
public enum Sound {
    Sound_IM_DEFAULT(1),
    Sound_DING_DEFAULT(2),
    Sound_SPECIAL_DEFAULT(3),
    Sound_AT_DEFAULT(4);

    private final int value;

    Sound(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
