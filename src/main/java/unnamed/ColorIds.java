package unnamed;

/** Color ids of the IM screens: each field is the app R's id of that name (see ResIds). */
public final class ColorIds {
    private ColorIds() {
    }

    public static final int pure_white = ResIds.of("color", "pure_white");

    public static final int ui_common_blue1_color = ResIds.of("color", "ui_common_blue1_color");

    public static final int ui_common_green1_color = ResIds.of("color", "ui_common_green1_color");

    public static final int ui_common_level4_base_color = ResIds.of("color", "ui_common_level4_base_color");
}
