package unnamed;

/** The IM module's store of account data; ImActivator starts it for a signed-in user and stops it on menu close. */
public class AccountDataStore {
    private static final AccountDataStore INSTANCE = new AccountDataStore();
    private volatile boolean started;

    public static AccountDataStore getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
