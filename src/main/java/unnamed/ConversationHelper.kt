package unnamed

import com.alibaba.wukong.im.Conversation

/** Checks of a conversation's kind and policy. */
object ConversationHelper {
    /** Conversation extension that marks a restricted (secure) conversation. */
    const val KEY_RESTRICTED = "restricted"

    /** Restricted conversations: watermark, no screenshot, no save/share. */
    @JvmStatic
    fun isSupported(conversation: Conversation?): Boolean = conversation?.extension(KEY_RESTRICTED) == "1"

    /** The peer's uid of the single chat [cid] ("uidA:uidB"), or 0 when cid is no single chat's. */
    @JvmStatic
    fun a(cid: String?): Long {
        val uids = cid?.split(":") ?: return 0L
        if (uids.size != 2) return 0L
        val first = uids[0].toLongOrNull() ?: return 0L
        val second = uids[1].toLongOrNull() ?: return 0L
        return if (first == AccountHolder.getUid()) second else first
    }

    /** The id of [conversation], or "" for none. */
    @JvmStatic
    fun ab(conversation: Conversation?): String = conversation?.conversationId() ?: ""
}
