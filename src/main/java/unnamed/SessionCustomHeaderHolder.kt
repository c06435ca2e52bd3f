/*
 * Builds the custom header body from the SessionNotificationView plugins the plugin service
 * supplies. setUp collects the non-null views and hands them to a MsgHeaderManager built on the
 * host's activity. It then adds the manager's header view to this item's root. The state object
 * belongs to each instance, not to the class, so each holder is refreshed on its own.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.alibaba.taurus.im.notification.header.MsgHeaderManager

class SessionCustomHeaderHolder(private val host: SessionHeaderHost) : HeaderItem() {

    private var headerView: View? = null

    private val holderState = SessionHeaderState()

    override fun getHolderState(): SessionHeaderState = holderState

    override fun getLayoutId(): Int = AppResources.Layout.layout_session_custom_header

    override fun setUp() {
        val pluginService = ServiceLocator2.getService(PluginService::class.java)
        // With no plugin service or no providers, nothing is added and the root stays empty.
        pluginService?.let {
            val pluginProviders = it.getPlugins(SessionNotificationView::class.java)
            if (pluginProviders.isNotEmpty()) {
                val sessionNotificationViewList = arrayListOf<SessionNotificationView>()
                pluginProviders.forEach { provider ->
                    val sessionNotificationView = provider.plugin as SessionNotificationView?
                    sessionNotificationView?.let {
                        sessionNotificationViewList.add(sessionNotificationView)
                    }
                }

                val sessionMsgHeaderManager = MsgHeaderManager.Builder(host.activity)
                        .setNotificationViews(sessionNotificationViewList).build()
                this.headerView = sessionMsgHeaderManager.headerView
                (rootView as ViewGroup).addView(headerView)
            }
        }
    }

    override fun tearDown() {
    }
}
