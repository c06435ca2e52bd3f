package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 插件获取入口
 */
public interface PluginProvider2 {
    /**
     * 获取默认的plugin;
     */
    @NonNull <T extends PluginBase2> T getPlugin(@NonNull Class<T> cls);

    /**
     * 根据请求获取plugin（允许请求为Null）;
     */
    @Nullable <T extends PluginBase2> T getPluginByRequest(@Nullable PluginKeyHolder request, @NonNull Class<T> cls);
}
