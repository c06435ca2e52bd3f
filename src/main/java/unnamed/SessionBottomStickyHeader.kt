/*
 * Builds a vertical sticky header of a message window component over a divider line. It keeps the
 * view group passed to attach so that reattachToParent can move the header back into it. attach
 * must run first, because every field is lateinit.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.im.notification.banner.MessageWindowComponent

@RegisterPlugin(value = "chat_session_bottomStickyHeader")
class SessionBottomStickyHeader : StickyHeaderPlugin {
    private lateinit var rootView: LinearLayout
    private lateinit var messageWindowComponent: MessageWindowComponent
    private lateinit var parent: ViewGroup

    override fun attach(activity: Activity, viewGroup: ViewGroup) {
        rootView = LinearLayout(activity)
        rootView.orientation = LinearLayout.VERTICAL
        messageWindowComponent = MessageWindowComponent(activity)
        rootView.addView(messageWindowComponent.view)
        val divider = View(activity)
        divider.setBackgroundColor(activity.resources.getColor(AppResources.Color.default_divider_line))
        // The divider is 2 pixels tall, because layout params take raw pixel sizes.
        rootView.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2))
        parent = viewGroup
    }

    override fun getRootView(): View = rootView

    override fun reattachToParent() {
        val stickyHeaderView = getRootView()
        // Removing first keeps addView from failing when the header is already a child here, and
        // the header is then placed last among parent's children.
        this.parent.removeView(stickyHeaderView)
        this.parent.addView(stickyHeaderView)
    }

    override fun release() {
    }

}
