package unnamed

import android.util.Base64

/**
 * Maps conversation ids to the open ids handed to open-service callers and back. An open id is the
 * id in URL-safe Base64 with an "o_" mark; anything else is taken as an id already.
 */
object ConversationMapper {
    private const val MARK = "o_"
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    @JvmStatic
    fun toOpenId(cid: String?): String? =
        if (cid.isNullOrEmpty()) cid else MARK + Base64.encodeToString(cid.toByteArray(Charsets.UTF_8), FLAGS)

    @JvmStatic
    fun mapId(openId: String?): String? {
        if (openId == null || !openId.startsWith(MARK)) return openId
        return try {
            String(Base64.decode(openId.substring(MARK.length), FLAGS), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            openId
        }
    }

    @JvmStatic
    fun map(conversation: ConversationBase?): ConversationResult? {
        conversation ?: return null
        return ConversationResult().also {
            it.conversationId = toOpenId(conversation.conversationId)
            it.type = conversation.type
        }
    }
}
