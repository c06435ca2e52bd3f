package com.alibaba.taurus.user.interfaze.bean;

/** The user's font settings: a size code and the font scale it applies. */
public class FontSettings {
    public static final FontSettings SIZE_1 = new FontSettings(1, 1.0f);
    public static final FontSettings SIZE_2 = new FontSettings(2, 1.1f);
    public static final FontSettings SIZE_3 = new FontSettings(3, 1.2f);
    public static final FontSettings SIZE_4 = new FontSettings(4, 1.3f);
    private static final FontSettings[] SIZES = {SIZE_1, SIZE_2, SIZE_3, SIZE_4};

    private final int value;
    private final float fontScaleSize;

    public FontSettings() {
        this(1, 1.0f);
    }

    private FontSettings(int value, float fontScaleSize) {
        this.value = value;
        this.fontScaleSize = fontScaleSize;
    }

    public int getValue() {
        return value;
    }

    public float getFontScaleSize() {
        return fontScaleSize;
    }

    /** The size of a stored code; an unknown code reads as SIZE_1. */
    public static FontSettings valueOf(int value) {
        for (FontSettings size : SIZES) {
            if (size.value == value) {
                return size;
            }
        }
        return SIZE_1;
    }
}
