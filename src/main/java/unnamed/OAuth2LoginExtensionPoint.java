/*
 * Deprecated login extension point, registered with cache type CACHE. Implementations start a
 * login from a context and receive a LoginCallback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

@RegisterPlugin(value = "taurus_oauth2_login_extension_point", cacheType = PluginCacheType.CACHE)
@Deprecated
public abstract class OAuth2LoginExtensionPoint extends PluginBase {
    public abstract void login(Context context, LoginCallback callback);
}
