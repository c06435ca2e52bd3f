/*
 * Registers plugin instances in groups keyed by the type string of their Plugin annotation, which
 * may sit on the class, its interfaces or its superclasses. Within each group, plugins are keyed
 * by bizCode. A lookup takes a bizCode and the requested class, derives the same type from that
 * class, and returns the matching plugin or null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.plugin.annotation.Plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Description: 插件注册机
 */

public class PluginRegistry3 {
    /**
     * Maps each plugin type to its group. Groups are created on first registration and never
     * removed.
     */
    private Map<String, PluginGroup> groups = new ConcurrentHashMap<String, PluginGroup>();

    public <T extends PluginBase2> void register(@NonNull T plugin) {
        String pluginType = getPluginType(plugin.getClass());

        PluginGroup group;
        // The get and put run under one lock, so two threads registering the first plugin of a
        // type share one group instead of one overwriting the other.
        synchronized (this) {
            group = groups.get(pluginType);
            if (group == null) {
                group = new PluginGroup();
                groups.put(pluginType, group);
            }
        }

        // This runs outside the lock, because the group's own concurrent map handles concurrent
        // adds.
        group.register(plugin);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends PluginBase2> PluginBase2 findPlugin(@NonNull String bizCode, @NonNull Class<T> cls) {
        String pluginType = getPluginType(cls);
        // A missing group means no plugin of this type was ever registered.
        PluginGroup group = groups.get(pluginType);
        if (group != null) {
            return group.findPlugin(bizCode);
        }

        return null;
    }

    private String getPluginType(@NonNull Class<?> cls) {
        Plugin annotation = AnnotationUtils.findAnnotation(cls, Plugin.class);
        // Classes without a Plugin annotation, or with an empty type, are rejected on both
        // register and find.
        if (annotation == null || TextUtils.isEmpty(annotation.type())) {
            throw new IllegalArgumentException("not plugin type");
        }

        return annotation.type();
    }
}
