package unnamed;

import android.content.Context;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

/**
 * 锁扩展点
 */
@RegisterPlugin(value = "taurus_lock_extension_point", cacheType = PluginCacheType.CACHE)
@Deprecated
public abstract class LockExtensionPoint extends PluginBase {
    /**
     * 检查锁
     *
     * @param context Context
     * @param callback 结果回调
     */
    public abstract void checkLock(Context context, ResultCallback2<Void> callback);

    /**
     * 锁是否打开
     */
    public abstract boolean isLocked();
}
