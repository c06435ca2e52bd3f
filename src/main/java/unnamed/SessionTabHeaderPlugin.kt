/*
 * Builds a SessionTabHeaderHolder on attach and exposes it and its per-instance state to the host.
 * refreshHeader passes that state to the host's header manager while headers are enabled. Every
 * lifecycle and data callback is empty. attach must be called first, since both fields are
 * lateinit and the other non-empty methods read them.
 */
package unnamed

import android.content.res.Configuration
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin(value = "chat_session_customSessionTabHeader", cacheType = PluginCacheType.NO_CACHE)
class SessionTabHeaderPlugin : SessionHeaderPlugin {

    private lateinit var mHost: SessionHeaderHost

    private lateinit var mHeaderHolder: SessionTabHeaderHolder

    override fun attach(sessionHeaderHost: SessionHeaderHost) {
        mHost = sessionHeaderHost
        this.mHeaderHolder = SessionTabHeaderHolder(mHost)
    }

    override fun getHolder(): HeaderItem = mHeaderHolder

    override fun getHolderState(): SessionHeaderState = mHeaderHolder.getHolderState()

    override fun refreshHeader() {
        if (mHost.isHeaderEnabled) {
            mHost.headerManager.notifyHeaderChanged(getHolderState())
        }
    }

    override fun onConversationsChanged(list: List<Conversation>) {
    }

    override fun onConfigurationChanged(configuration: Configuration) {
    }

    override fun onResume() {
    }

    override fun onStop() {
    }

    override fun onPause() {
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }
}
