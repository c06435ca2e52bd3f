/*
 * Extension container registered as "account_login" that resolves the "login_h5" and
 * "login_custom" slots from its raw config.
 */
package unnamed

import com.alibaba.android.dingtalk.openapi.account.extensionpoint.EpCustomLogin
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterContainer
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue

@RegisterContainer("account_login")
open class LoginContainer : RawConfigAware {

    /**
     * The first config comes from RawConfigManager at construction, or is null when no manager
     * exists. setRawConfig can replace it later, and the getters below read whichever config is
     * current.
     */
    private var config: RawConfig? =
        if (RawConfigManager.getInstance() == null) null else RawConfigManager.getInstance().getConfig("account_login")

    override fun setRawConfig(config: RawConfig?) {
        this.config = config
    }

    override fun getRawConfig(): RawConfig? {
        return config
    }

    @Slot(
        value = "login_h5",
        description = "",
        defaultValue = SlotDefaultValue.EMPTY
    )
    /**
     * Resolves again through ExtensionInvoker on every call. Both slots default to empty, and
     * callers treat a null result as having no extensions.
     */
    fun getH5Logins(): List<Validator>? {
        return ExtensionInvoker.resolve(
            config,
            "login_h5",
            this, "", Validator::class.java
        )
    }


    @Slot(
        value = "login_custom",
        description = "",
        defaultValue = SlotDefaultValue.EMPTY
    )
    fun getCustomLogins(): List<EpCustomLogin>? {
        return ExtensionInvoker.resolve(
            config,
            "login_custom",
            this, "", EpCustomLogin::class.java
        )
    }

}
