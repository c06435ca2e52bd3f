/*
 * Delegates to its own PluginResolver. getPlugin creates and registers a new instance of the
 * class, and getPluginByRequest looks a plugin up by request key, with a default fallback.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 转发实现类
 */
class PluginProviderImpl implements PluginProvider2 {

    /**
     * Each provider has its own resolver and registry, so plugins registered through one provider
     * are not found through another.
     */
    private PluginResolver pluginResolver = new PluginResolver();

    @NonNull
    @Override
    public <T extends PluginBase2> T getPlugin(@NonNull Class<T> cls) {
        // A new instance is made on every call; in release mode, a failed creation returns null.
        return pluginResolver.createPlugin(cls);
    }

    @Nullable
    @Override
    public <T extends PluginBase2> T getPluginByRequest(@Nullable PluginKeyHolder request, @NonNull Class<T> cls) {
        return pluginResolver.resolvePlugin(request, cls);
    }
}
