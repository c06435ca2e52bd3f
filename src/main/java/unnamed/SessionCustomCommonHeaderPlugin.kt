/*
 * Connects a SessionCustomHeaderHolder to a session header host. attach stores the host and builds
 * the holder, and getHolder and getHolderState expose it. refreshHeader passes the holder's state
 * to the host's header manager. attach must run before any other call, since both fields are
 * lateinit. Every lifecycle and data callback here leaves the header as it is.
 */
package unnamed

import android.content.res.Configuration
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin(value = "chat_session_customCommonHeader", cacheType = PluginCacheType.NO_CACHE)
class SessionCustomCommonHeaderPlugin : SessionHeaderPlugin {

    private lateinit var mHost: SessionHeaderHost
    private lateinit var mCommonHolder: SessionCustomHeaderHolder

    override fun attach(sessionHeaderHost: SessionHeaderHost) {
        this.mHost = sessionHeaderHost
        this.mCommonHolder = SessionCustomHeaderHolder(this.mHost)
    }

    override fun getHolder(): HeaderItem = mCommonHolder

    override fun getHolderState(): SessionHeaderState = mCommonHolder.getHolderState()

    override fun refreshHeader() {
        // When headers are disabled, nothing is sent and nothing is remembered, so a later refresh
        // has to be asked for again.
        if (mHost.isHeaderEnabled) {
            mHost.headerManager.notifyHeaderChanged(getHolderState())
        }
    }

    override fun onConversationsChanged(list: List<Conversation>) {
        //do nothing
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        //do nothing
    }

    override fun onResume() {
        //do nothing
    }

    override fun onPause() {
        //do nothing
    }

    override fun onStop() {
        //do nothing
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        //do nothing
    }
}
