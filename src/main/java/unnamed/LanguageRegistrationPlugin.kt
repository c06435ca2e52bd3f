/*
 * A cached plugin that binds the dd.language name to the Language class when it is handed a
 * RegistrationFactory. The class is open, so subclasses can override register.
 */
package unnamed

import com.alibaba.android.taurus.extension.api.Language
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin(value = "exclusive_nativeApi_register", cacheType = PluginCacheType.CACHE)
open class LanguageRegistrationPlugin : RegistrationPlugin {

    override fun register(factory: RegistrationFactory) {
        //注册dd.language对应的处理类
        factory.registerClass("dd.language", Language::class.java)
    }
}
