/*
 * Deprecated plugin contract that returns an OpenService implementation for a class, optionally
 * keyed by a nonce.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.dingtalk.extension.service.OpenService;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

@Deprecated
@kotlin.Deprecated(message = "Please use BundleContext.getService() instead")
@RegisterPlugin("exclusive_nativeService_manager")
public abstract class NativeServiceManager {
    public static @Nullable
    NativeServiceManager getInstance() {
        // Returns null when PluginRegistry has no instance; otherwise it returns whatever the
        // registry gives for this class, which is also nullable.
        return PluginRegistry.getInstance() != null ? PluginRegistry.getInstance().getPlugin(NativeServiceManager.class) : null;
    }

    public abstract OpenService getService(@Nullable String nonce, @NonNull Class<? extends OpenService> serviceClass);
}
