package unnamed;

/** The IM module's optional helpers, set up at the end of ImActivator's start; init runs once. */
public class AuxModule {
    private static boolean initialized;

    public void init() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
