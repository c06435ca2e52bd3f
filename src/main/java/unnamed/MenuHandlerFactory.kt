/*
 * Maps menu ids to handlers and caches each new handler under its id, so later requests for that
 * id return the same instance and any state it keeps is shared by every caller.
 */
package unnamed

import android.util.SparseArray

import com.alibaba.taurus.cdocuments.menus.MenuContext

object MenuHandlerFactory {
    private val handlerCache = SparseArray<MenuHandler>()

    @JvmStatic
    fun getHandler(id: Int?, context: MenuContext? = null): MenuHandler? {
        if(id == null) {
            return null
        }
        var handler: MenuHandler? = handlerCache.get(id)
        if(handler != null) {
            return handler
        }
        // Ids 50 and 60 each create their own ShareMenuHandler and cache it under their own key;
        // an unknown id returns null and caches nothing.
        handler = when(id) {
            10 -> DownloadMenuHandler()
            20 -> CancelMenuHandler()
            30 -> OpenWithThirdAppMenuHandler()
            40 -> OnlineEditMenuHandler()
            60, 50 -> ShareMenuHandler()
            70 -> SaveToDiskMenuHandler()
            80 -> HistoryMenuHandler()
            else -> null
        } ?: return null

        handlerCache.put(id, handler)
        return handler
    }
}
