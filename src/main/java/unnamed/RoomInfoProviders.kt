/*
 * Keeps one RoomInfoProvider per room kind in a concurrent map; registering a kind again replaces
 * its provider, and get returns null for any kind never registered.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import java.util.concurrent.ConcurrentHashMap

/** The provider of each room kind. */
object RoomInfoProviders {
    private val providers = ConcurrentHashMap<RoomTypeEnum, RoomInfoProvider>()

    @JvmStatic
    fun register(type: RoomTypeEnum, provider: RoomInfoProvider) {
        providers[type] = provider
    }

    @JvmStatic
    fun get(type: RoomTypeEnum): RoomInfoProvider? = providers[type]
}
