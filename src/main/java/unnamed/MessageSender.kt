package unnamed

import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.message.MessageBuilderParam

/** The chat input's sender: builds text messages and sends messages to its conversation. */
open class MessageSender(var conversation: Conversation?) {

    open fun buildTextMessage(param: MessageBuilderParam, extension: Map<String, String>?): Message {
        val builder = IMEngine.getIMService(MessageBuilder::class.java)
        val message = builder.buildTextMessage(param)
        if (!extension.isNullOrEmpty()) builder.appendAttributes(message, 0L, extension)
        return message
    }

    /** Sends [message]; [resend] sends again a message the engine already holds. */
    open fun send(message: Message, resend: Boolean) {
        val target = conversation ?: message.conversation() ?: return
        if (resend) message.resend(target, LogCallback) else message.sendTo(target, LogCallback)
    }

    /** Sends a link message with its card's [url] and picture, kept in the card. */
    open fun send(message: Message, url: String?, picUrl: String?, resend: Boolean) {
        (message.messageContent() as? MessageContent.LinkedContent)?.let { card ->
            url?.let { card.setUrl(it) }
            picUrl?.let { card.setPicUrl(it) }
        }
        send(message, resend)
    }

    private object LogCallback : Callback<Message> {
        override fun onSuccess(result: Message?) {}

        override fun onException(code: String?, reason: String?) {
            Logger.e("MessageSender", "send", "failed $code $reason")
        }

        override fun onProgress(data: Message?, progress: Int) {}
    }
}
