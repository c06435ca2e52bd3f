package unnamed;

/** Resources of the system share: each field is the app R's id of that name (see ResIds). */
public final class AppResources2 {
    private AppResources2() {
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int system_share_chooser_title = ResIds.of("string", "system_share_chooser_title");
    }
}
