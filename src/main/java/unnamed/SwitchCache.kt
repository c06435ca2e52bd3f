/*
 * Reads boolean room switches from the main module's config with a default of true. The first
 * value read for a key marked constant is kept in memory and reused afterwards.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.util.RoomSwitchKey
import com.alibaba.dingtalk.launcherbase.MainModuleInterface

object SwitchCache {
    private val cache: MutableMap<String?, Boolean?> = HashMap<String?, Boolean?>()
    operator fun get(switchKey: RoomSwitchKey): Boolean {
        // Non-constant keys skip the cache, so every call reads the config again. A constant key
        // is fetched once and then served from the map.
        if (switchKey.isConstant && cache.containsKey(switchKey.key)) {
            return ConvertUtils.toBoolean(cache[switchKey.key])
        }
        val value: Boolean = MainModuleInterface.getInterfaceImpl().getLemonBooleanValue("im", switchKey.key, true)
        if (switchKey.isConstant) {
            cache[switchKey.key] = value
        }
        return value
    }
}
