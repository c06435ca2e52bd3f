/*
 * Hosts the view of a SearchPluginManager as a sticky header inside the parent given on attach;
 * the view starts hidden.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin("chat_session_topStickyHeader")
class TopStickyHeaderPlugin : StickyHeaderPlugin {
    private lateinit var rootView: View
    private lateinit var parentView: ViewGroup
    private lateinit var searchPluginManager: SearchPluginManager

    override fun attach(activity: Activity, parent: ViewGroup) {
        this.parentView = parent
        this.searchPluginManager = SearchPluginManager(activity)
        rootView = searchPluginManager.view
        rootView.visibility = View.GONE
    }

    override fun getView(): View = rootView

    override fun release() {
    }

    /**
     * Requires attach first; removing and then adding moves the view to the end of the parent's
     * children.
     */
    override fun reattach() {
        parentView.removeView(rootView)
        parentView.addView(rootView)
    }
}
