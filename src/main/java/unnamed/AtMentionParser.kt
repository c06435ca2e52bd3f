package unnamed

import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgStructElement
import com.alibaba.wukong.im.MessageContent
import com.alibaba.wukong.im.adapter.message.content.StructContentImpl

/** Mentions (@name) in structured text: to and from uid maps. */
object AtMentionParser {

    /** The uid to nick map of the mentions in a structured content; empty for other contents. */
    @JvmStatic
    fun parse(content: MessageContent?): Map<Long, String> {
        val struct = (content as? StructContentImpl)?.mContent ?: return emptyMap()
        val result = LinkedHashMap<Long, String>()
        struct.elements?.forEach {
            if (it.elementType == AIMMsgStructElement.ELEMENT_TYPE_AT) {
                it.uid?.toLongOrNull()?.let { uid -> result[uid] = it.defaultNick ?: "" }
            }
        }
        return result
    }

    /** The shown text: plain parts as they are, mentions as "@nick". */
    @JvmStatic
    fun parseText(elements: List<AIMMsgStructElement>?, displayStyle: AIMMsgDisplayStyle?): String {
        val sb = StringBuilder()
        elements?.forEach {
            if (it.elementType == AIMMsgStructElement.ELEMENT_TYPE_AT) {
                sb.append('@').append(it.defaultNick ?: "")
            } else {
                sb.append(it.text ?: "")
            }
        }
        return sb.toString()
    }

    /** Splits text into plain parts and the "@nick" mentions of uidMap, in order. */
    @JvmStatic
    fun parse(text: String, uidMap: Map<Long, String>): List<AIMMsgStructElement> {
        val result = ArrayList<AIMMsgStructElement>()
        var start = 0
        var plainFrom = 0
        while (start < text.length) {
            val at = text.indexOf('@', start)
            if (at < 0) break
            val hit = uidMap.entries.firstOrNull { text.startsWith(it.value, at + 1) }
            if (hit == null) {
                start = at + 1
                continue
            }
            if (at > plainFrom) {
                result.add(AIMMsgStructElement(AIMMsgStructElement.ELEMENT_TYPE_TEXT, text.substring(plainFrom, at), null, null))
            }
            result.add(AIMMsgStructElement(AIMMsgStructElement.ELEMENT_TYPE_AT, null, hit.key.toString(), hit.value))
            start = at + 1 + hit.value.length
            plainFrom = start
        }
        if (plainFrom < text.length) {
            result.add(AIMMsgStructElement(AIMMsgStructElement.ELEMENT_TYPE_TEXT, text.substring(plainFrom), null, null))
        }
        return result
    }
}
