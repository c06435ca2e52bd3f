/*
 * Parses a scene context JSON string into a ChatTemplateObj with JsonUtils; it serves as the data
 * parser for chat template queries.
 */
package unnamed

import com.alibaba.android.dingtalkim.chat.template.ChatTemplateObj

internal object ChatTemplateParser : SceneContextDataParser {
    override fun parse(str: String?): Any? = parseChatTemplate(str)

    fun parseChatTemplate(str: String?): ChatTemplateObj? {
        return JsonUtils.parse(str, ChatTemplateObj::class.java)
    }
}
