package unnamed

import com.alibaba.wukong.im.Conversation

/** Whether a conversation's messages are end-to-end encrypted (conversation extension "encrypted" = "1"). */
class EncryptionChecker private constructor() {
    /** [includeGroups] false counts only single chats. */
    fun isEncrypted(conversation: Conversation?, includeGroups: Boolean): Boolean {
        if (conversation?.extension(KEY_ENCRYPTED) != "1") return false
        return includeGroups || !ConversationTypeUtils.isGroupType(conversation)
    }

    companion object {
        const val KEY_ENCRYPTED = "encrypted"
        private val INSTANCE = EncryptionChecker()

        @JvmStatic
        fun get(): EncryptionChecker = INSTANCE
    }
}
