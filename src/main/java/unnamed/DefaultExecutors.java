/*
 * Creates one process-wide task dispatcher named "default" the first time getDefault is called. It
 * hands that same dispatcher out as a TaskExecutor on every call.
 */
package unnamed;

/** The shared task dispatcher for tasks that name none. */
public final class DefaultExecutors {
    private static volatile TaskDispatcher defaultDispatcher;

    private DefaultExecutors() {
    }

    public static TaskExecutor getDefault() {
        // The volatile field lets later calls skip the lock. The second check inside the lock
        // stops two racing first calls from each creating a dispatcher.
        if (defaultDispatcher == null) {
            synchronized (DefaultExecutors.class) {
                if (defaultDispatcher == null) {
                    defaultDispatcher = TaskDispatcher.create(new ThreadPoolConfig(ThreadPoolConfig.builder("default")));
                }
            }
        }
        return defaultDispatcher;
    }
}
