/*
 * Reads a string resource by actionId and passes it, with "tenant_config" and actionId, to the
 * config service. The returned JSON is then parsed into a JsonAction.
 */
package unnamed

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.user.kit.utils.JsonAction

object TenantConfig {

    /**
     *
     * 配置服务
     */
    fun getAction(context: Context, actionId: String): JsonAction? {
        val clickAction = ResourceUtils.getString(context, actionId)
        val configService: ConfigService? = ServiceLocator.getService(ConfigService::class.java)
        val action = configService?.a("tenant_config", actionId, clickAction) ?: ""
        // A missing service, an empty result or unparsable JSON all yield null.
        return if (action.isEmpty()) {
            null
        } else {
            try {
                JSON.parseObject(action, JsonAction::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
