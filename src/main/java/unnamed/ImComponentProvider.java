package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The IM module's components by type, installed into ImComponentRegistry by ImActivator. */
public class ImComponentProvider {
    private final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

    public <T> void put(Class<T> type, T component) {
        components.put(type, component);
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
