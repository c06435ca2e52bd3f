/*
 * Searches the installed declaration indexes in the order they were added, and the first index
 * that knows a class, id or container wins. getPlugin(String) is the shared path: it checks the
 * cache, then builds the plugin through the declaration's factory and injects its raw config
 * before returning it. Container slots are flattened recursively by collect. Keyed lookups of
 * customized plugins go to a separate PluginResolver.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The plugin runtime: answers plugins by class or id from the declaration indexes the Application
 * installs, hands each new instance its raw config, keeps CACHE plugins, and resolves container
 * slots ("$"-prefixed ids) to plugin groups.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();

    /**
     * Copy-on-write lets lookups iterate while indexes are added. addIndex skips an index that is
     * already present, comparing by equals.
     */
    private final List<PluginDeclareIndex> indexes = new CopyOnWriteArrayList<>();
    /**
     * Only CACHE-type plugins are stored here, keyed by plugin id.
     */
    private final Map<String, Object> cache = new ConcurrentHashMap<>();
    private final PluginResolver resolver = new PluginResolver();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void addIndex(PluginDeclareIndex index) {
        if (!indexes.contains(index)) {
            indexes.add(index);
        }
    }

    /** The same runtime serves every module. */
    public PluginManager getModule(Object module) {
        return this;
    }

    public String getPluginId(Class<?> clazz) {
        for (PluginDeclareIndex index : indexes) {
            String id = index.getClassMapping().get(clazz);
            if (id != null) {
                return id;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T getPlugin(Class<T> clazz) {
        String id = getPluginId(clazz);
        if (id == null) {
            return null;
        }
        Object plugin = getPlugin(id);
        // The id may map to an instance of another type; this returns null instead of throwing a
        // ClassCastException.
        return clazz.isInstance(plugin) ? (T) plugin : null;
    }

    public Object getPlugin(String id) {
        Object cached = cache.get(id);
        if (cached != null) {
            return cached;
        }
        for (PluginDeclareIndex index : indexes) {
            PluginDeclareModel model = index.getPluginMapping().get(id);
            if (model == null) {
                continue;
            }
            // If the factory returns null, this id yields null and later indexes are not
            // consulted.
            Object plugin = model.getFactory().getInstance();
            if (plugin instanceof RawConfigAware) {
                ((RawConfigAware) plugin).setRawConfig(RawConfigManager.getInstance().getConfig(id));
            }
            if (plugin != null && model.getCacheType() == PluginCacheType.CACHE) {
                // When two threads build the same plugin at once, putIfAbsent keeps one instance;
                // the other instance is dropped, though it has already been given its raw config.
                Object old = cache.putIfAbsent(id, plugin);
                return old != null ? old : plugin;
            }
            return plugin;
        }
        return null;
    }

    public ContainerDeclare getContainer(String id) {
        for (PluginDeclareIndex index : indexes) {
            ContainerDeclare container = index.getContainerMapping().get(id);
            if (container != null) {
                return container;
            }
        }
        return null;
    }

    /** The plugins a container's slot names, in declared order; references are followed. */
    public List<Object> getPluginGroup(String containerId, String slot) {
        ContainerDeclare container = getContainer(containerId);
        if (container == null || container.getSlots() == null) {
            return Collections.emptyList();
        }
        List<Object> result = new ArrayList<>();
        collect(container.getSlots().get(slot), result, 0);
        return result;
    }

    private void collect(Object value, List<Object> out, int depth) {
        // Each nested list or container level adds one to depth. This stops a cycle, such as a
        // slot naming container B whose slot names the first container again, after about eight
        // levels instead of recursing forever.
        if (value == null || depth > 8) {
            return;
        }
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                collect(item, out, depth + 1);
            }
            return;
        }
        // Values that are neither lists nor strings are ignored.
        if (!(value instanceof String)) {
            return;
        }
        String ref = (String) value;
        // For example, "$share" and "share" both look up the id share.
        String id = ref.startsWith("$") ? ref.substring(1) : ref;
        // A plugin with this id takes precedence over a container with the same id.
        Object plugin = getPlugin(id);
        if (plugin != null) {
            out.add(plugin);
            return;
        }
        ContainerDeclare alias = getContainer(id);
        if (alias != null && alias.getSlots() == null) {
            // A slot-less alias stands for the plugin it is named after.
            Object named = getPlugin(alias.getName());
            if (named != null) {
                out.add(named);
            }
            return;
        }
        if (alias != null && alias.getSlots() != null) {
            for (Object slotValue : alias.getSlots().values()) {
                collect(slotValue, out, depth + 1);
            }
        }
    }

    /** Makes a customized plugin known, so keyed lookups (getPlugin(key, type)) find it. */
    public void registerPlugin(Class<? extends PluginBase2> clazz) {
        resolver.createPlugin(clazz);
    }

    /** The plugin of type clazz customized for key (its Customized bizCode), else the type's default; null if none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getPlugin(PluginKeyHolder key, Class<T> clazz) {
        // Only PluginBase2 subtypes that carry the Plugin annotation are resolved; any other type
        // returns null without reaching the resolver.
        if (!PluginBase2.class.isAssignableFrom(clazz)
                || AnnotationUtils.findAnnotation(clazz, com.alibaba.android.dingtalk.plugin.annotation.Plugin.class) == null) {
            return null;
        }
        Object plugin = resolver.resolvePlugin(key, (Class) clazz);
        return clazz.isInstance(plugin) ? (T) plugin : null;
    }
}
