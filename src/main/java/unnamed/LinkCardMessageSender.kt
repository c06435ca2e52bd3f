/*
 * Sends a text containing a link as a card message. It checks length and permission, picks the
 * first matching converter, and stores the built message locally in SENDING state. It then fetches
 * card info and lets the converter update and send the message.
 */
package unnamed

import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.message.MessageBuilderParam

/**
 * 卡片消息发送
 *
 */
class LinkCardMessageSender(private val chatMessageSender: MessageSender, private var conversation: Conversation?) {

    /**
     * PureLinkConverter is tried first. MixTextLinkConverter matches exactly the texts it rejects,
     * so for any text and spec one of the two matches.
     */
    private val converters: List<LinkMessageConverter> = arrayListOf(PureLinkConverter(), MixTextLinkConverter())

    private val cardFetcher = LinkCardFetcher()

    companion object {
        // Shared by every sender instance, so a link resolved in one chat is reused in another. It
        // holds up to 16 cards.
        private val cache: LinkCardCache = LruLinkCardCache(16)
    }

    fun setConversation(conversation: Conversation?) {
        this.conversation = conversation
    }


    fun sendLinkMessage(checker: ChatPermissionChecker?, messageBuilderParam: MessageBuilderParam, extensions: MutableMap<String, String>?): Boolean {
        // Null or empty texts, and texts over 200 characters, return false and nothing is sent
        // here.
        if (messageBuilderParam.text.isNullOrEmpty() || messageBuilderParam.text.length > 200) {
            return false
        }

        if (!checkPermission(checker)) {
            return false
        }

        // A null spec means no link was found, and the method returns false.
        val linkSpec = StringUtils.parseLinkSpec(messageBuilderParam.text)
        if (linkSpec != null) {
            val converter = findConverter(messageBuilderParam.text, linkSpec)
            converter?.let {
                // The message is saved locally before the fetch, so it shows as sending while card
                // info loads. On a cache hit the update and send run before this method returns.
                val msg = it.buildMessage(messageBuilderParam, linkSpec, extensions, chatMessageSender)
                //入库本地数据库
                msg.sendToLocal(conversation, true, Message.MessageStatus.SENDING, null)
                //获取卡片信息
                cardFetcher.fetchLinkCardInfo(linkSpec.link, cache) { linkCardObject ->
                    converter.updateMessage(msg, linkSpec, linkCardObject)
                    //更新数据库后发送消息
                    converter.sendMessage(chatMessageSender, msg)
                }
                // True only means the message was handed off; the actual send happens in the fetch
                // callback.
                return true
            }
        }
        return false
    }


    private fun findConverter(input: String, linkSpec: LinkSpec): LinkMessageConverter? {
        converters.forEach {
            if (it.matches(input, linkSpec)) {
                return it
            }
        }
        return null
    }

    /**
     * Permission 102 is checked only when a checker is given and the conversation type is
     * supported. Otherwise sending is allowed.
     */
    private fun checkPermission(checker: ChatPermissionChecker?): Boolean {
        if (checker != null && ConversationTypeUtils.isSupportedConversation(conversation)) {
            return checker.hasPermission(102)
        }
        return true
    }


}
