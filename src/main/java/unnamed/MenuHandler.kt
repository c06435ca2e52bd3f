/*
 * Subclasses override handle, whose default does nothing, and report back through an optional
 * MenuListener whose callbacks are all empty, so a listener overrides only the ones it needs.
 */
package unnamed

import com.alibaba.taurus.cdocuments.menus.MenuContext

/**
 * MenuHandler + MenuHandlerFactory：使用策略模式解析菜单点击事件
 */
abstract class MenuHandler {
    open fun handle(menuContext: MenuContext, listener: MenuListener? = null) {

    }

    abstract class MenuListener {
        open fun onPrepare() {

        }

        open fun onStateChanged(state: Int) {

        }

        open fun onMenuItemShown(pos: Int, menu: MenuItem3) {

        }

        open fun onMenuItemSelected(menuId: Long, menu: MenuItem3) {

        }

        open fun onProgress(total: Long, current: Long) {

        }
    }
}
