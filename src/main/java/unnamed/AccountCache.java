package unnamed;

/** The IM module's cache of account data; ImActivator starts it for a signed-in user and stops it on menu close. */
public class AccountCache {
    private static final AccountCache INSTANCE = new AccountCache();
    private volatile boolean started;

    public static AccountCache getInstance() {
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
