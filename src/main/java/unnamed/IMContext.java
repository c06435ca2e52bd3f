package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** The IM layer's executors: one for server calls, one for local sync reads; each runs tasks in order. */
public class IMContext {
    private static final IMContext INSTANCE = new IMContext();
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Executor syncExecutor = Executors.newSingleThreadExecutor();

    public static IMContext getInstance() {
        return INSTANCE;
    }

    public Executor getExecutor() {
        return executor;
    }

    public Executor getSyncExecutor() {
        return syncExecutor;
    }
}
