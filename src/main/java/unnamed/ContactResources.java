package unnamed;

/** Resources of the contact screens: each field is the app R's id of that name (see ResIds). */
public final class ContactResources {
    private ContactResources() {
    }

    public static final class Drawable {
        private Drawable() {
        }

        public static final int taurus_v2_icon_framework_line = ResIds.of("drawable", "taurus_v2_icon_framework_line");

        public static final int taurus_v2_icon_star_line = ResIds.of("drawable", "taurus_v2_icon_star_line");

        public static final int taurus_v2_icon_team_line = ResIds.of("drawable", "taurus_v2_icon_team_line");

        public static final int taurus_v2_icon_user_line = ResIds.of("drawable", "taurus_v2_icon_user_line");

        public static final int taurus_v2_org = ResIds.of("drawable", "taurus_v2_org");
    }
}
