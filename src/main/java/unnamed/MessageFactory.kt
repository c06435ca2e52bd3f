package unnamed

import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/** Builders of outgoing messages the chat input uses. */
object MessageFactory {
    /** Builds a file message for [filePath] to send in [conversation]. */
    interface FileMessageBuilder {
        fun buildFileMessage(conversation: Conversation, filePath: String): Message
    }
}
