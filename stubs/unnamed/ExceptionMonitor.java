// Stand-in for the crash/exception monitoring host: hands reported exceptions to its listeners.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExceptionMonitor {
    private static final ExceptionMonitor INSTANCE = new ExceptionMonitor();
    private final List<ExceptionListener> listeners = new CopyOnWriteArrayList<>();

    public interface ExceptionListener {
        void onException(ExceptionEvent event);
    }

    public static ExceptionMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(ExceptionListener listener) {
        listeners.add(listener);
    }

    public void report(ExceptionEvent event) {
        for (ExceptionListener listener : listeners) {
            listener.onException(event);
        }
    }
}
