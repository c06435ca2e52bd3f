/*
 * Entry point for module JS API requests, found through PluginRegistry. Every method here is a
 * no-op or returns false, so a subclass such as OpenJsServiceExtension supplies the behavior. A
 * false return means the request was not taken.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

/**
 * 模块jsapi请求入口
 */
@RegisterPlugin("exclusiveSdk_openJsService")
public abstract class OpenJsService {

    public static @Nullable
    OpenJsService getInstance() {
        // Null when the registry has no instance.
        return PluginRegistry.getInstance() != null ? PluginRegistry.getInstance().getPlugin(OpenJsService.class) : null;
    }

    public void setListener(@Nullable JsBridgeRegistry.Listener listener) {

    }

    /**
     * 是否可以处理
     */
    public boolean canHandle(@NonNull ApiRequest2 request) {
        return false;
    }

    /**
     * 执行请求
     */
    public boolean invoke(@NonNull ApiRequest2 request, @NonNull ResponseCallback callback) {
        return false;
    }

    /**
     * 同步执行请求
     */
    public boolean invokeSync(@NonNull ApiRequest2 request, @NonNull ResponseCallback callback) {
        return false;
    }

    /**
     * 取消订阅
     */
    public void unsubscribe(@NonNull ApiRequest2 request) {

    }

    public void release() {

    }
}
