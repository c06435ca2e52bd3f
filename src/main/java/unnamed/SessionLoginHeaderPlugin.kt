/*
 * Builds a SessionLoginHeaderHolder on attach and exposes it and its state to the host.
 * refreshHeader asks the host's header manager to redraw it while headers are enabled. Of the
 * lifecycle callbacks, only onPause does anything: it forwards to the holder, which pauses its
 * login banner if setUp has created one. attach must come first, since both fields are lateinit.
 */
package unnamed

import android.content.res.Configuration
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin(value = "chat_session_customLoginHeader", cacheType = PluginCacheType.NO_CACHE)
class SessionLoginHeaderPlugin : SessionHeaderPlugin {

    private lateinit var mHost: SessionHeaderHost

    private lateinit var mHolder: SessionLoginHeaderHolder

    override fun attach(sessionHeaderHost: SessionHeaderHost) {
        mHost = sessionHeaderHost
        this.mHolder = SessionLoginHeaderHolder(mHost)
    }

    override fun getHolder(): HeaderItem = mHolder

    override fun getHolderState(): SessionHeaderState = mHolder.getHolderState()

    override fun refreshHeader() {
        if (mHost.isHeaderEnabled) {
            mHost.headerManager.notifyHeaderChanged(getHolderState())
        }
    }

    override fun onConversationsChanged(conversations: List<Conversation>) {
    }

    override fun onConfigurationChanged(configuration: Configuration) {
    }

    override fun onResume() {
    }

    override fun onPause() {
        this.mHolder.onPause()
    }

    override fun onStop() {
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }
}
