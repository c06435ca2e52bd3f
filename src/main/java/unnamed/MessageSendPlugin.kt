package unnamed

import com.alibaba.wukong.im.Message

/** Sends a prepared message on (the chat input's sender). */
interface MessageSendPlugin {
    fun sendMessage(message: Message, listener: ImageUploadListener, xpnInfo: String?)
}
