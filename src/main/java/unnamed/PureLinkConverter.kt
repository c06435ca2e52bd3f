/*
 * Handles text that is only a link. It builds a linked message with a placeholder title, then
 * fills in text, title, picture and URL from the fetched card. With no card, it sets a share-link
 * title and raises a failure tip flag, which is reset to "0" after 2000 ms.
 */
package unnamed

import com.alibaba.android.dingtalkim.link.linkcardv2.model.LinkCardObject
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.message.MessageBuilderParam

/**
 * 普通 Link 卡片消息
 *
 */
class PureLinkConverter : LinkMessageConverter() {

    override fun matches(text: String, linkSpec: LinkSpec): Boolean {
        return matchesSpec(text, linkSpec)
    }

    override fun buildMessage(messageBuilderParam: MessageBuilderParam, linkSpec: LinkSpec, extensions: MutableMap<String, String>?, chatMessageSender: MessageSender): Message {
        val bizData: MutableMap<String?, String?> = HashMap()
        bizData["source_from"] = "1"
        // The full original text is kept as source_url, alongside source_from "1".
        bizData["source_url"] = messageBuilderParam.text
        // Description and picture start empty, and updateMessage fills them once the card arrives.
        val msg = IMEngine.getIMService(MessageBuilder::class.java).buildLinkedMessage(linkSpec.link,
                AppContextProvider.getString(ResourceIds.StringIds.dt_im_start_recognise_link), "", "", bizData)
        return msg
    }

    override fun updateMessage(message: Message, linkSpec: LinkSpec, cardObject: LinkCardObject?) {
        // Only linked-content messages are updated; any other content is left untouched.
        val content = message.messageContent()
        if(content !is MessageContent.LinkedContent) {
            return
        }

        cardObject?.let {
            // A card without text or picture leaves those fields empty.
            content.setText(it.content ?: "")
            content.setTitle(it.title ?: "")
            content.setPicUrl(it.imgUrl ?: "")
            // If the card has no link, the link from the spec is used.
            content.setUrl(it.link ?: linkSpec.link)
        } ?: run {
            // Without a card the title becomes the generic share-link string, and the tip flag is
            // set to "1" through a local extras update.
            content.setTitle(AppContextProvider.getString(ResourceIds.StringIds.dt_im_share_link))
            val tipMap = mutableMapOf("msg_ext_key_link_convert_fail_tip" to "1")
            message.updateLocalExtrasByKeys(tipMap, true)
            // After 2000 ms on the main handler, the task sets the tip flag back to "0".
            MainHandlerProvider.get().postDelayed(ConvertFailResetTask(content, message), 2000)
        }
    }

    override fun sendMessage(messageSender: MessageSender, msg: Message) {
        val content = msg.messageContent()
        if(content is MessageContent.LinkedContent) {
            // The URL and picture URL are read from the content, so they reflect whatever
            // updateMessage wrote.
            messageSender.send(msg, content.url(), content.picUrl(), false)
        } else {
            // Non-linked messages are only logged and never sent.
            Logger2.error(TAG, "send link msg fail")
        }

    }

    private class ConvertFailResetTask(private val content: MessageContent, private val message: Message): Runnable {
        override fun run() {
            val resetMap = mutableMapOf("msg_ext_key_link_convert_fail_tip" to "0")
            message.updateLocalExtrasByKeys(resetMap, true)
        }
    }

    companion object {
        private const val TAG = "PureLinkCardConverter"
    }


}
