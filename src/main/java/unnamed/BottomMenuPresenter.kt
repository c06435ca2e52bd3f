/*
 * Forwards menu events to an optional BottomMenuView and drives one preview button whose label and
 * click action follow the state code given to onStateChanged. setView must come first or state
 * changes are ignored, and setMenuContext must come first or button clicks do nothing. A click
 * fetches a cached handler from MenuHandlerFactory and passes this presenter as its listener, so
 * that handler's callbacks return here and on to the view.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.alibaba.taurus.cdocuments.menus.MenuContext
import com.alibaba.taurus.cdocuments.ui.widget.BottomMenuView

class BottomMenuPresenter(private var bottomMenuView: BottomMenuView?) : MenuHandler.MenuListener() {

    private var view: View? = null
    private var menuContext: MenuContext? = null

    fun setView(view: View) {
        this.view = view
    }

    fun setMenuContext(menuContext: MenuContext) {
        this.menuContext = menuContext
    }

    override fun onMenuItemShown(pos: Int, menu: MenuItem3) {
        bottomMenuView?.onMenuItemShown(pos, menu)
    }

    override fun onProgress(total: Long, current: Long) {
        bottomMenuView?.onProgress(total, current)
    }

    override fun onMenuItemSelected(menuId: Long, menu: MenuItem3) {
        bottomMenuView?.onMenuItemSelected(menuId, menu)
    }

    override fun onPrepare() {
        bottomMenuView?.onPrepare()
    }

    override fun onStateChanged(curState: Int) {
        // Returns early until setView has supplied a root view that contains the button.
        var viewRef = view ?: return

        val btn = viewRef.findViewById<TextView>(Resources2.id.local_preview_btn) ?: return

        // Only -1, 3 and 4 are handled; any other code leaves the button's text, clickability and
        // listener unchanged.
        when (curState) {
            -1 -> {
                btn.text = AppContextHolder2.getApp().getText(Resources2.string.cdocument_download)
                btn.isClickable = true
                btn.setOnClickListener {
                    var context = menuContext ?: return@setOnClickListener
                    val handler = MenuHandlerFactory.getHandler(10) ?: return@setOnClickListener
                    // Inside the lambda, this is still the presenter, so the handler's
                    // onStateChanged and onProgress calls reach this same object.
                    handler.handle(context, this)
                }
            }
            3 -> {
                btn.text = AppContextHolder2.getApp().getText(Resources2.string.cdocument_open_with_third_app)
                btn.isClickable = true
                btn.setOnClickListener {
                    var context = menuContext ?: return@setOnClickListener
                    val handler = MenuHandlerFactory.getHandler(30) ?: return@setOnClickListener
                    handler.handle(context, this)
                }
            }
            4 -> {
                btn.text = AppContextHolder2.getApp().getText(Resources2.string.cdocument_menu_download_tip)
                btn.isClickable = false
            }
        }
    }

}
