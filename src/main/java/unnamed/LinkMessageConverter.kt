/*
 * Base for strategies that turn a text with a detected link into a message. matches picks the
 * strategy, buildMessage creates the message, updateMessage applies the fetched card (possibly
 * null), and sendMessage sends it.
 */
package unnamed

import com.alibaba.android.dingtalkim.link.linkcardv2.model.LinkCardObject
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.message.MessageBuilderParam

abstract class LinkMessageConverter {

    abstract fun matches(text: String, linkSpec: LinkSpec): Boolean

    abstract fun buildMessage(messageBuilderParam: MessageBuilderParam, linkSpec: LinkSpec, extensions: MutableMap<String, String>?, chatMessageSender: MessageSender): Message

    abstract fun updateMessage(message: Message, linkSpec: LinkSpec, cardObject: LinkCardObject?)

    abstract fun sendMessage(messageSender: MessageSender, msg: Message)

    /**
     * True only when the trimmed text is exactly the link. For example, "abc.com " trims to 7
     * characters, so a spec from 0 to 7 whose link or sourceLink is "abc.com" matches.
     */
    fun matchesSpec(input: String, linkSpec: LinkSpec): Boolean {
        val trimText = input.trim().toString()
        return linkSpec.start == 0 && (linkSpec.end == trimText.length) && (trimText == linkSpec.link || trimText == linkSpec.sourceLink)
    }
}
