/*
 * Maps an engine message body to its wrapper class and builds the JSON bodies for custom messages.
 * In create, the engine's content type picks the wrapper, and custom content is then split again
 * by its own numeric type. The three encoders each build one attachment map and pass it to
 * attachments, which wraps it as {"attachments":[attachment]} and serializes it with fastjson.
 */
package unnamed

import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgStructContent
import com.alibaba.android.ark.AIMMsgStructElement
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.fastjson.JSON
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.MessageResponseParams
import com.alibaba.wukong.im.adapter.message.content.AudioContentImpl
import com.alibaba.wukong.im.adapter.message.content.CommentContentImp
import com.alibaba.wukong.im.adapter.message.content.CustomContentImpl
import com.alibaba.wukong.im.adapter.message.content.GeoContentImpl
import com.alibaba.wukong.im.adapter.message.content.ImageContentImpl
import com.alibaba.wukong.im.adapter.message.content.InteractiveCardContentImpl
import com.alibaba.wukong.im.adapter.message.content.LinkContentImpl
import com.alibaba.wukong.im.adapter.message.content.LinkedContentImpl
import com.alibaba.wukong.im.adapter.message.content.MessageContentImpl
import com.alibaba.wukong.im.adapter.message.content.ReplyContentImpl
import com.alibaba.wukong.im.adapter.message.content.StructContentImpl
import com.alibaba.wukong.im.adapter.message.content.TextContentImpl
import com.alibaba.wukong.im.adapter.message.content.VideoContentImpl

/** Picks the content wrapper for an engine body, and encodes the JSON bodies of custom kinds. */
object MessageContentFactory {
    /**
     * These codes are compared with customContent.type in create; any other custom code gets
     * CustomContentImpl.
     */
    private const val TYPE_LINKED = 102
    private const val TYPE_REPLY = 1205
    private const val TYPE_COMMENT = 1400
    private const val TYPE_INTERACTIVE_CARD = 2950

    @JvmStatic
    fun create(content: AIMMsgContent?, displayStyle: AIMMsgDisplayStyle?, message: AIMMessage?): MessageContent? {
        // A null content gives null, not a wrapper.
        content ?: return null
        // In a typed branch, a null sub-content (for example textContent for a TEXT body) returns
        // null; only unlisted content types reach MessageContentImpl.
        return when (content.contentType) {
            AIMMsgContentType.CONTENT_TYPE_TEXT -> content.textContent?.let { TextContentImpl(it) }
            AIMMsgContentType.CONTENT_TYPE_IMAGE -> content.imageContent?.let { ImageContentImpl(it) }
            AIMMsgContentType.CONTENT_TYPE_AUDIO -> content.audioContent?.let { AudioContentImpl(it) }
            AIMMsgContentType.CONTENT_TYPE_VIDEO -> content.videoContent?.let { VideoContentImpl(it) }
            AIMMsgContentType.CONTENT_TYPE_GEO -> content.geoContent?.let { GeoContentImpl(it) }
            AIMMsgContentType.CONTENT_TYPE_LINK -> content.linkContent?.let { LinkContentImpl(it) }
            AIMMsgContentType.CONTENT_TYPE_STRUCT -> content.structContent?.let {
                // A struct body with no display style is shown as a user message.
                StructContentImpl(it, displayStyle ?: AIMMsgDisplayStyle.DISPLAY_STYLE_USER)
            }
            AIMMsgContentType.CONTENT_TYPE_CUSTOM -> content.customContent?.let {
                when (it.type) {
                    TYPE_LINKED -> LinkedContentImpl(it)
                    TYPE_REPLY -> ReplyContentImpl(it)
                    TYPE_COMMENT -> CommentContentImp(it)
                    TYPE_INTERACTIVE_CARD -> InteractiveCardContentImpl(it)
                    else -> CustomContentImpl(it)
                }
            }
            else -> MessageContentImpl(content)
        }
    }

    /** One text content per plain part of a structured text. */
    @JvmStatic
    fun createTexts(content: AIMMsgStructContent): List<MessageContent.TextContent> =
        content.elements.orEmpty()
            .filter { it.elementType == AIMMsgStructElement.ELEMENT_TYPE_TEXT }
            .map { TextContentImpl(AIMMsgTextContent(it.text, null, null)) }

    @JvmStatic
    fun encodeInteractiveCard(type: Int, cardId: Long, appId: String?, widgetName: String?, extension: Map<String, String>?): ByteArray {
        // The caller's extension is copied first, so the fixed cardInstanceId and cardType keys
        // overwrite any same keys in it. For example, extension {"cardType":"x"} with type 7 ends
        // up as "7".
        val ext = LinkedHashMap<String, String>()
        extension?.let { ext.putAll(it) }
        ext["cardInstanceId"] = cardId.toString()
        ext["cardType"] = type.toString()
        // miniAppId and widgetName are added only when given.
        appId?.let { ext["miniAppId"] = it }
        widgetName?.let { ext["widgetName"] = it }
        return attachments(mapOf("extension" to ext))
    }

    @JvmStatic
    fun encodeLinked(url: String, title: String?, text: String?, picUrl: String?, extension: Map<String, String>?): ByteArray {
        // picUrl is stored under the "mediaid" key, and a null extension becomes an empty map.
        val attachment = LinkedHashMap<String, Any?>()
        attachment["url"] = url
        attachment["title"] = title
        attachment["text"] = text
        attachment["mediaid"] = picUrl
        attachment["extension"] = extension ?: emptyMap<String, String>()
        return attachments(attachment)
    }

    /** The reply text and the quoted message (as type and text) in the attachment extension. */
    @JvmStatic
    fun encodeReply(params: MessageResponseParams): ByteArray {
        // With no source message, type falls back to the text content type's value; a source that
        // is not text keeps its type, but its text is sent as "".
        val source = params.sourceMessage
        val sourceModel = LinkedHashMap<String, Any?>()
        sourceModel["sourceType"] = 0
        sourceModel["type"] = source?.messageContent()?.type() ?: AIMMsgContentType.CONTENT_TYPE_TEXT.value
        sourceModel["text"] = (source?.messageContent() as? MessageContent.TextContent)?.text() ?: ""
        val ext = LinkedHashMap<String, String>()
        ext["replyContent"] = params.replyText ?: ""
        // The quoted-message model is nested as a JSON string, so the extension stays a map of
        // strings.
        ext["sourceMessageModel"] = JSON.toJSONString(sourceModel)
        // sourceNick is left out when it is null.
        params.sourceNick?.let { ext["sourceNick"] = it }
        return attachments(mapOf("extension" to ext))
    }

    private fun attachments(attachment: Map<String, Any?>): ByteArray =
        JSON.toJSONBytes(mapOf("attachments" to listOf(attachment)))
}
