package unnamed;

/** The chat "send location" feature, set up by ImActivator unless app_config enable_send_location is "false"; init runs once. */
public class SendLocationModule {
    private static boolean initialized;

    public void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
