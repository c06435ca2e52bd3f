package unnamed

import android.content.Context
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/** Base of message menu actions: the handled message is done, the chat page redraws it. */
open class BaseMessageHandler : MenuAction {
    override fun handle(context: Context?, conversation: Conversation?, message: Message?, pv: Long,
                        menuActionContext: MenuActionContext?, item: MenuItem?) {
        menuActionContext?.done()
    }
}
