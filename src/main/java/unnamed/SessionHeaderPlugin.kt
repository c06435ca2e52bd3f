package unnamed

import android.content.res.Configuration
import com.alibaba.wukong.im.Conversation

/** A header plugin of the conversation list: attached to the host, it owns one HeaderItem. */
interface SessionHeaderPlugin {
    fun attach(sessionHeaderHost: SessionHeaderHost)

    fun getHolder(): HeaderItem

    fun getHolderState(): SessionHeaderState

    fun refreshHeader()

    fun onConversationsChanged(list: List<Conversation>)

    fun onConfigurationChanged(configuration: Configuration)

    fun onResume()

    fun onPause()

    fun onStop()

    fun onVisibilityChanged(isVisible: Boolean)
}
