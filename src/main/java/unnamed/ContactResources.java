package unnamed;

/** Resources of the contact screens: the Drawable names hold icon-font glyph strings (string ids). */
public final class ContactResources {
    private ContactResources() {
    }

    public static final class Drawable {
        private Drawable() {
        }

        public static final int taurus_v2_icon_framework_line = R.string.taurus_v2_icon_framework_line;
        public static final int taurus_v2_icon_star_line = R.string.taurus_v2_icon_star_line;
        public static final int taurus_v2_icon_team_line = R.string.taurus_v2_icon_team_line;
        public static final int taurus_v2_icon_user_line = R.string.taurus_v2_icon_user_line;
        public static final int taurus_v2_org = R.string.taurus_v2_org;
    }
}
