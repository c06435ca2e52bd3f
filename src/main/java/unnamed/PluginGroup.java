/*
 * Keeps the plugins of one type keyed by bizCode. The bizCode comes from the Customized annotation
 * on each plugin's class. register stores a plugin under its code, and findPlugin looks it up by
 * code.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.plugin.annotation.Customized;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 插件组
 */
class PluginGroup {
    /**
     * The concurrent map lets register and findPlugin run on different threads. Registering a
     * second plugin with the same bizCode replaces the first.
     */
    private Map<String, PluginBase2> plugins = new ConcurrentHashMap<String, PluginBase2>();

    void register(@NonNull PluginBase2 plugin) {
        String bizCode = getBizCode(plugin.getClass());
        plugins.put(bizCode, plugin);
    }

    @Nullable
    PluginBase2 findPlugin(@NonNull String bizCode) {
        return plugins.get(bizCode);
    }

    @NonNull
    private String getBizCode(@NonNull Class<?> cls) {
        // Only the class itself is checked; its interfaces are not searched here.
        Customized annotation = cls.getAnnotation(Customized.class);
        if (annotation == null || TextUtils.isEmpty(annotation.bizCode())) {
            // A missing or empty bizCode aborts registration before anything is stored.
            throw new IllegalArgumentException("not customized bizCode");
        }

        return annotation.bizCode();
    }
}
