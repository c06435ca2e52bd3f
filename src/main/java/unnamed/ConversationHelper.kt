package unnamed

import com.alibaba.wukong.im.Conversation

/** Checks of a conversation's kind and policy. */
object ConversationHelper {
    /** Conversation extension that marks a restricted (secure) conversation. */
    const val KEY_RESTRICTED = "restricted"

    /** Restricted conversations: watermark, no screenshot, no save/share. */
    @JvmStatic
    fun isSupported(conversation: Conversation?): Boolean = conversation?.extension(KEY_RESTRICTED) == "1"
}
