package unnamed;

/** Resources of the scan module: each field is the app R's id of that name (see ResIds). */
public final class R4 {
    private R4() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_not_support_qr = ResIds.of("layout", "activity_not_support_qr");
    }

    public static final class string {
        private string() {
        }

        public static final int scan_confirm = ResIds.of("string", "scan_confirm");

        public static final int scan_qr_not_support_title = ResIds.of("string", "scan_qr_not_support_title");

        public static final int taurus_scheme = ResIds.of("string", "taurus_scheme");
    }
}
