/*
 * Shows a message window component followed by a divider, and updates its tele-conference banner
 * from the conversation list. onConversationsChanged reads the lateinit msgWindowComponent, which
 * only setUp assigns, and it returns early while isCreated is false. The holder state lives in the
 * companion, so every instance returns the same SessionHeaderState object.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.taurus.im.notification.banner.MessageWindowComponent
import com.alibaba.wukong.im.Conversation

class SessionMsgWindowHeaderHolder(private val host: SessionHeaderHost) : HeaderItem() {

    companion object {
        val sharedHolderState = SessionHeaderState()

        @JvmStatic
        fun getKey(): String = SessionMsgWindowHeaderHolder::class.java.name
    }

    private lateinit var mMsgWindowView : LinearLayout
    private lateinit var msgWindowComponent: MessageWindowComponent

    override fun getHolderState(): SessionHeaderState = sharedHolderState

    override fun getLayoutId(): Int = AppResources.Layout.layout_session_custom_header

    override fun setUp() {
        mMsgWindowView = LinearLayout(host.activity)
        mMsgWindowView.orientation = LinearLayout.VERTICAL

        msgWindowComponent = MessageWindowComponent(host.activity)
        val msgWindowLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        mMsgWindowView.addView(msgWindowComponent.view, msgWindowLayoutParams)
        val divider = View(host.activity)
        divider.setBackgroundColor(host.activity.resources.getColor(AppResources.Color.default_divider_line))
        // The divider is 2 pixels tall, since layout params take raw pixels.
        mMsgWindowView.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2))
        (rootView as ViewGroup).addView(mMsgWindowView)
    }

    override fun tearDown() {
    }

    /** Shows the banner of the first listed group in a live tele-conference, or none. */
    fun onConversationsChanged(list: List<Conversation>) {
        if (!isCreated) return
        // firstOrNull passes null when no conversation qualifies. For [A, B, C] where only B and C
        // qualify, B is shown.
        msgWindowComponent.showTeleConf(list.firstOrNull { TeleConfHeaderUtils.needShowTeleConfHeader(it) })
    }


}
