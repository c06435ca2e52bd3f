package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Raw configurations by plugin or container id; an id with none gets an empty one. */
public class RawConfigManager {
    private static final RawConfigManager INSTANCE = new RawConfigManager();

    private final ConcurrentHashMap<String, RawConfig> configs = new ConcurrentHashMap<>();

    public static RawConfigManager getInstance() {
        return INSTANCE;
    }

    public RawConfig getConfig(String id) {
        RawConfig config = configs.get(id);
        if (config == null) {
            config = new RawConfig(id);
            RawConfig old = configs.putIfAbsent(id, config);
            if (old != null) {
                config = old;
            }
        }
        return config;
    }
}
