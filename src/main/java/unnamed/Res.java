package unnamed;

/** Resource ids of the shared UI: colours and icon-font glyphs (kept as strings). */
public final class Res {
    private Res() {
    }

    public static final class Color2 {
        public static final int ui_common_gray3_color = R.color.ui_common_gray3_color;

        private Color2() {
        }
    }

    public static final class Drawable2 {
        public static final int icon_checkbox = R.string.icon_checkbox;
        public static final int icon_realname_fill = R.string.icon_realname_fill;
        public static final int icon_round_fill = R.string.icon_round_fill;

        private Drawable2() {
        }
    }
}
