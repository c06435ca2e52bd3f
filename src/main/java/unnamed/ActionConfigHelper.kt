package unnamed

import android.content.Context
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.user.kit.utils.JsonAction

/** Click actions the tenant config gives for a key (a JSON {"url": ...}); null when none. */
object ActionConfigHelper {

    @JvmStatic
    fun getAction(context: Context, key: String): JsonAction? {
        val json = ServiceLocator2.getService(ConfigService::class.java)?.getTenantConfig(key, null)
        return JsonUtils.parse(json, JsonAction::class.java)
    }
}
