/*
 * Exposes the container view of the message-window header holder as a sticky header, looked up
 * through the bound SessionHeaderManager.
 */
package unnamed

import android.view.View

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin

@RegisterPlugin("chat_session_stickyHeaderInHeaders")
class StickyHeaderInHeadersPlugin : SessionHeaderPlugin2 {
    private lateinit var sessionHeaderManager: SessionHeaderManager

    override fun bindSessionHeaderManager(sessionHeaderManager: SessionHeaderManager) {
        this.sessionHeaderManager = sessionHeaderManager
    }

    /**
     * bindSessionHeaderManager must run first; returns null when the item at that key is absent or
     * is another holder type.
     */
    override fun getView(): View? {
        val headerHolder = sessionHeaderManager.getHeaderItem(SessionMsgWindowHeaderHolder.getKey())
        if (headerHolder is SessionMsgWindowHeaderHolder) {
            return headerHolder.containerView
        }
        return null
    }
}
