/*
 * Creates a SessionMsgWindowHeaderHolder on attach and hands it conversation updates, so its
 * tele-conference banner follows the list. refreshHeader sends the holder's state to the host's
 * header manager only while headers are enabled. That state is shared by all message window
 * holders, so every plugin instance passes the same object. The other callbacks do nothing, and
 * attach must come first since both fields are lateinit.
 */
package unnamed

import android.content.res.Configuration
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation

@RegisterPlugin(value = "chat_session_customMsgWindowHeader", cacheType = PluginCacheType.NO_CACHE)
class SessionMsgWindowHeaderPlugin: SessionHeaderPlugin {

    private lateinit var mHost: SessionHeaderHost
    private lateinit var mHolder: SessionMsgWindowHeaderHolder

    override fun attach(sessionHeaderHost: SessionHeaderHost) {
        mHost = sessionHeaderHost
        mHolder = SessionMsgWindowHeaderHolder(mHost)
    }

    override fun getHolder(): HeaderItem = mHolder

    override fun getHolderState(): SessionHeaderState = mHolder.getHolderState()

    override fun refreshHeader() {
        if (mHost.isHeaderEnabled) {
            mHost.headerManager.notifyHeaderChanged(getHolderState())
        }
    }

    override fun onConversationsChanged(list: List<Conversation>) {
        mHolder.onConversationsChanged(list)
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
