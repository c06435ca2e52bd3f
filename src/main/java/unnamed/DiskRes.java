package unnamed;

/** Resources of the drive module: each field is the app R's id of that name (see ResIds). */
public final class DiskRes {
    private DiskRes() {
    }

    public static final class string {
        private string() {
        }

        public static final int disk_save_success = ResIds.of("string", "disk_save_success");
    }
}
