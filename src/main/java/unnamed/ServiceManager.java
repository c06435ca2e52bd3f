/*
 * A single shared instance collects services in the order they are added.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the registered services, each once. */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();

    private final List<Service> services = new CopyOnWriteArrayList<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void add(Service service) {
        // Null and already-added services (compared by equals) are ignored, so each is kept once.
        if (service != null && !services.contains(service)) {
            services.add(service);
        }
    }

    /**
     * Returns the live list, not a copy, so callers see later additions.
     */
    public List<Service> getServices() {
        return services;
    }
}
