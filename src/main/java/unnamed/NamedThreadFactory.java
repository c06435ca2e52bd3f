/*
 * Names each thread from a prefix plus a running count and makes sure pool threads are not daemon
 * threads. Subclasses change how the thread is built by overriding createThread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    protected final String prefix;
    /**
     * Starts at 1, so with prefix "io" the threads are named "io1", "io2" and so on;
     * getAndIncrement keeps names unique across concurrent callers.
     */
    protected final AtomicInteger counter = new AtomicInteger(1);

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
    }

    public Thread createThread(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        String name = prefix + counter.getAndIncrement();
        Thread thread = createThread(name, runnable);
        // A new Thread inherits daemon status from the thread that creates it, so this clears it
        // no matter which thread asked for the worker.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
