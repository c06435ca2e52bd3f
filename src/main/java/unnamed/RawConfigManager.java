package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Raw configurations by plugin or container id; an id with none gets an empty one, a container
 * declared in the plugin registry one with its declared slots.
 */
public class RawConfigManager {
    private static final RawConfigManager INSTANCE = new RawConfigManager();

    private final ConcurrentHashMap<String, RawConfig> configs = new ConcurrentHashMap<>();

    public static RawConfigManager getInstance() {
        return INSTANCE;
    }

    public RawConfig getConfig(String id) {
        RawConfig config = configs.get(id);
        if (config == null) {
            config = declared(id);
            RawConfig old = configs.putIfAbsent(id, config);
            if (old != null) {
                config = old;
            }
        }
        return config;
    }

    /**
     * A declared container (also one that is itself a plugin): each slot names the classes of the
     * plugins its declaration resolves to.
     */
    private static RawConfig declared(String id) {
        RawConfig config = new RawConfig(id);
        PluginRegistry registry = PluginRegistry.getInstance();
        ContainerDeclare container = registry == null ? null : registry.getContainerMapping().get(id);
        if (container == null || container.getSlots() == null) {
            return config;
        }
        for (String slot : container.getSlots().keySet()) {
            List<String> classNames = new ArrayList<>();
            for (Object plugin : PluginManager.getInstance().getPluginGroup(id, slot)) {
                classNames.add(plugin.getClass().getName());
            }
            config.put(slot, classNames);
        }
        return config;
    }
}
