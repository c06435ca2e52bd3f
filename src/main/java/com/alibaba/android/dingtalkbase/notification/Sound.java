package com.alibaba.android.dingtalkbase.notification;

import com.alibaba.taurus.R;

/** The notification sounds; each default is the sound a notification context starts with. */
public enum Sound {
    Sound_IM_DEFAULT(1, R.raw.sound_im_default),
    Sound_DING_DEFAULT(2, R.raw.sound_ding_default),
    Sound_SPECIAL_DEFAULT(3, R.raw.sound_special_default),
    Sound_AT_DEFAULT(4, R.raw.sound_at_default);

    private final int value;
    private final int rawId;

    Sound(int value, int rawId) {
        this.value = value;
        this.rawId = rawId;
    }

    /** The sound with this value; an unknown value is the IM default. */
    public static Sound fromValue(int value) {
        for (Sound sound : values()) {
            if (sound.value == value) {
                return sound;
            }
        }
        return Sound_IM_DEFAULT;
    }

    /** The sound file (a raw resource). */
    public int getRawId() {
        return rawId;
    }

    public int getValue() {
        return value;
    }
}
