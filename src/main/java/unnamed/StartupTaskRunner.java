package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Tasks that modules queue for the end of the IM start; run() runs and clears them in order. */
public class StartupTaskRunner {
    private static final StartupTaskRunner INSTANCE = new StartupTaskRunner();
    private final List<Runnable> tasks = new ArrayList<>();

    public static StartupTaskRunner getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public void run() {
        List<Runnable> pending;
        synchronized (this) {
            pending = new ArrayList<>(tasks);
            tasks.clear();
        }
        for (Runnable task : pending) {
            task.run();
        }
    }
}
