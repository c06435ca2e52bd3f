/*
 * Turns text or reply message content into display text, through one shared instance from
 * getInstance().
 */
package unnamed

import com.alibaba.wukong.im.MessageContent

/** Builds the display text of text and quoted-reply messages: "@uid" mentions become "@name". */
class SessionResManager private constructor() {

    fun buildText(content: MessageContent?, textSize: Float, emotionSize: Float,
                  atOpenIds: Map<Long, String>?, atRoleIds: Map<Long, String>?): CharSequence {
        // Only reply and text contents have text; any other content, or a null text, yields an
        // empty string.
        val text = when (content) {
            is MessageContent.ReplyMessageContent -> content.replyText
            is MessageContent.TextContent -> content.text()
            else -> null
        } ?: return ""
        var shown: String = text
        // Open-id mentions are replaced first, then role-id ones, each only when its map has
        // entries; with both maps empty the raw text is returned.
        if (!atOpenIds.isNullOrEmpty()) shown = AtTextHelper.replaceIdWithDisplayText(shown, atOpenIds)
        if (!atRoleIds.isNullOrEmpty()) shown = AtTextHelper.replaceIdWithDisplayText(shown, atRoleIds)
        return shown
    }

    companion object {
        private val instance = SessionResManager()

        @JvmStatic
        fun getInstance(): SessionResManager = instance
    }
}
