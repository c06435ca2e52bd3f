package unnamed;

/** The config module's resources (the app R's ids). */
public final class ConfigR {
    private ConfigR() {
    }

    public static final class string {
        public static final int debug_env_config_class_name = R.string.debug_env_config_class_name;

        private string() {
        }
    }
}
