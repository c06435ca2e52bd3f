package unnamed;

import java.util.Map;

/** A module's start and stop, called by the app at launch (start) and later (lazyInit). */
public abstract class ModuleActivator {
    public abstract void start(Map<String, Object> args);

    public void lazyInit() {
    }

    public void stop() {
    }
}
