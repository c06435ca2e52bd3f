/*
 * Plugin registered as "h5_login_json_action" that builds its H5 login item from JSON plugin
 * parameters.
 */
package unnamed

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.android.bundle.adapter.JsonPlugin

@RegisterPlugin("h5_login_json_action")
abstract class H5LoginJsonPlugin : Validator(), JsonPlugin {


    private val params: JsonPluginHelper = JsonPluginHelper(this)

    /**
     * A new LoginItem is built on every read. Missing strings become "", and the icon is loaded
     * only for a resource id above zero, so 0 leaves it unset.
     */
    override val loginItem: Validator.LoginItem
        get() = Validator.LoginItem().apply {
            title = params.getString("title") ?: ""
            subTitle = params.getString("subTitle") ?: ""
            loginBtnTitle = params.getString("loginBtnTitle") ?: ""
            params.getInt("icon").takeIf { it > 0 }?.let { icon =
                AppContextHolder.get().getDrawable(it)
            }
            idp = params.getString("idp") ?: ""
        }

    /**
     * Always available, so LoginViewBinder picks it whenever it comes first in the H5 login list.
     */
    override val isAvailable: Boolean
        get() = true

    companion object
}
