/*
 * In setUp, creates a ConversationTabManager for the host activity and adds its tab view to the
 * root. Each instance has its own state object.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import com.alibaba.taurus.dingtalkadapter.im.conversation.ConversationTabManager

class SessionTabHeaderHolder(private val host: SessionHeaderHost) : HeaderItem() {

    override fun getLayoutId(): Int = AppResources.Layout.layout_session_custom_header

    private val holderState = SessionHeaderState()

    override fun getHolderState(): SessionHeaderState = holderState

    private lateinit var mTabView: View

    override fun setUp() {
        val conversationTabManager = ConversationTabManager(host.activity)
        // The manager is a local, so only its view is kept after setUp.
        mTabView = conversationTabManager.conversationTabView
        (rootView as ViewGroup).addView(mTabView)
    }

    override fun tearDown() {
    }
}
