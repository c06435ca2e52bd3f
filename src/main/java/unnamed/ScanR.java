package unnamed;

/** Resources of the scan module: each field is the app R's id of that name (see ResIds). */
public final class ScanR {
    private ScanR() {
    }

    public static final class string {
        private string() {
        }

        public static final int taurus_scheme = ResIds.of("string", "taurus_scheme");
    }
}
