package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/**
 * Sends a drive file message (6003/6008) across domains: the copy going to [conversation] is tagged
 * with the source conversation so the receiving side asks the source domain for the file.
 */
class CrossDomainFileSender(private val message: Message, private val conversation: Conversation) {
    fun send(callback: Callback<Message>) {
        message.extension()?.put(KEY_SOURCE_CID, message.conversation()?.conversationId() ?: "")
        message.sendTo(conversation, callback)
    }

    companion object {
        const val KEY_SOURCE_CID = "cross_domain_source_cid"
    }
}
