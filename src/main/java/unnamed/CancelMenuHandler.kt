/*
 * Cancels the last preview through PreviewManager, then, on the ThreadPool handler, tells the
 * listener to prepare and reports state -1, which BottomMenuPresenter shows as the download
 * button.
 */
package unnamed

import com.alibaba.dinggov.util.ThreadPool
import com.alibaba.taurus.cdocuments.menus.MenuContext

class CancelMenuHandler : MenuHandler() {

    private var listener: MenuListener? = null

    override fun handle(menuContext: MenuContext, menuListener: MenuListener?) {
        PreviewManager.instance.cancelLast()
        ThreadPool.getHandler().post {
            listener = menuListener
            listener?.onPrepare()
            listener?.onStateChanged(-1)
        }
    }

    companion object
}
