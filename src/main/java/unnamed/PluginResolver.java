/*
 * Creates plugins and resolves them for requests. createPlugin builds an instance through the
 * no-argument constructor and registers it, so later requests can find it by bizCode.
 * resolvePlugin first searches the registry with the request's key. If nothing is found and the
 * default switch allows it, the default implementation named in the requested class's Plugin
 * annotation is created instead.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.plugin.annotation.Plugin;

public class PluginResolver {

    private PluginRegistry3 registry = new PluginRegistry3();

    @NonNull
    public <T extends PluginBase2> T createPlugin(@NonNull Class<T> cls) {
        T pluginInstance = null;
        try {
            // newInstance needs an accessible no-argument constructor. Registration then throws if
            // the class lacks a Plugin type or a Customized bizCode.
            pluginInstance = cls.newInstance();
            registry.register(pluginInstance);
        } catch (Throwable e) {
            // In release mode this only logs. The method then returns the created instance if only
            // registration failed, or null if instantiation failed.
            PluginLog.logError("PluginValidator", new RuntimeException("register failed, cls=" + cls, e));
        }
        return pluginInstance;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends PluginBase2> T resolvePlugin(@Nullable PluginKeyHolder request, @NonNull Class<T> cls) {
        T instance = null;
        // A null request or an empty key skips the lookup and goes straight to the fallback.
        if (request != null && !TextUtils.isEmpty(request.getKey())) {
            try {
                instance = (T) registry.findPlugin(request.getKey(), cls);
            } catch (ClassCastException e) {
                PluginLog.logError("PluginValidator", e);
            }
        }

        // The fallback also runs when a key was given but no plugin matched it.
        if (instance == null) {
            // fall back to default plugin
            if (DefaultPluginSwitch.isDefaultPluginEnabled()) {
                try {
                    Class defaultImpl = cls.getAnnotation(Plugin.class).defaultImpl();
                    // Void.class means there is no default. Any other class goes through
                    // createPlugin, so each fallback creates and registers a new instance.
                    if (defaultImpl != Void.class) {
                        instance = (T) createPlugin(defaultImpl);
                    }
                } catch (ClassCastException e) {
                    PluginLog.logError("PluginValidator", e);
                }
            }
        }
        return instance;
    }
}
