package unnamed

import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/** Edits a chat's message list before it is shown (e.g. puts the encrypted-chat tip on top). */
interface MessageListPreprocessor {
    fun insertEncryptionTip(messageList: MutableList<Message>?, conversation: Conversation?)
}
