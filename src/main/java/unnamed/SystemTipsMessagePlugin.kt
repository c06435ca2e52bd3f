/*
 * Puts an encryption tip at the head of a message list for encrypted conversations whose tag is
 * not 4. The tip is a local text message marked as system-created, given a local id and a system
 * link of type 9999 and style 100, then inserted at index 0.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.model.SystemLinkDo
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder

/**
 * 插入文本消息的插件
 */
@RegisterPlugin("chat_system_tips_message_plugin")
open class SystemTipsMessagePlugin : MessageListPreprocessor {
    override fun insertEncryptionTip(messageList: MutableList<Message>?, conversation: Conversation?) {
        // 验空
        if (messageList == null || conversation == null) {
            return
        }

        // 判断是否需要进行插入
        if (!EncryptionChecker.get().isEncrypted(conversation, true) || conversation.tag().toInt() == 4) {
            return
        }

        var firstMsg: Message? = null
        if (messageList.size > 0) {
            firstMsg = messageList[0]
        }
        val now = ClockUtils.now()
        // Subtracting 1 from the first message's createdAt keeps the tip ordered ahead of it, e.g.
        // 1000 gives 999; an empty list uses the current clock time.
        val timestampOfInsert: Long = if (firstMsg != null) firstMsg.createdAt() - 1 else now
        // An exception while building the tip is caught, and the list is then left without it.
        try {
            val content = ContextUtils.getString(StringIds.im_conversation_gb_encryption_tips)
            val message = IMEngine.getIMService(MessageBuilder::class.java)
                    .buildTextMessage(StringJoinUtils.join(content), timestampOfInsert)
            IMEngine.getIMService(MessageBuilder::class.java).appendAttributes(message, Message.CreatorType.SYSTEM)
            IMEngine.getIMService(MessageBuilder::class.java).appendLocalId(message)
            val systemLinkDo = SystemLinkDo()
            systemLinkDo.type = 9999
            systemLinkDo.style = 100
            SystemLinkHandler.attachLink(message, systemLinkDo)
            SystemLinkHandler.applyLink(message)
            // 手动插入到List的开头
            messageList.add(0, message)
        } catch (ex: Exception) {
        }
    }
}
