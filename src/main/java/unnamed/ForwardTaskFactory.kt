package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message

/** Makes the task that forwards an encrypted file message with its encryption meta. */
object ForwardTaskFactory {
    fun interface ForwardTask {
        fun execute(callback: Callback<Message>)
    }

    /** Null when the message carries no encryption meta (the caller then forwards it as a plain message). */
    @JvmStatic
    fun create(message: Message, conversation: Conversation): ForwardTask? {
        FileEncryptUtils.parseEncryptMeta(message) ?: return null
        return ForwardTask { callback ->
            message.sendTo(conversation, callback)
        }
    }
}
