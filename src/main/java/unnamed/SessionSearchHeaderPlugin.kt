/*
 * Builds a SessionSearchHeaderHolder on attach and exposes it and its state to the host. Unlike
 * the other header plugins here, refreshHeader depends on the host's moduleType equalling 1, not
 * on isHeaderEnabled. The lifecycle and data callbacks do nothing, and attach must run first
 * because both fields are lateinit.
 */
package unnamed

import android.content.res.Configuration
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin(value = "chat_session_customSearchHeader", cacheType = PluginCacheType.NO_CACHE)
class SessionSearchHeaderPlugin : SessionHeaderPlugin {
    private lateinit var mHost: SessionHeaderHost
    private lateinit var mHolder: SessionSearchHeaderHolder

    override fun attach(sessionHeaderHost: SessionHeaderHost) {
        mHost = sessionHeaderHost
        mHolder = SessionSearchHeaderHolder(mHost)
    }

    override fun getHolder(): HeaderItem = mHolder

    override fun getHolderState(): SessionHeaderState = mHolder.getHolderState()

    override fun refreshHeader() {
        // For any other moduleType the refresh is dropped, even when headers are enabled.
        if (mHost.moduleType == 1) {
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
