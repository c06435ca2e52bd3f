package unnamed

import com.alibaba.wukong.im.Conversation

/** Picks a conversation's customized plugins: the key is the conversation's "bizCode" extension. */
class ConversationPluginKey private constructor(private val key: String?) : PluginKeyHolder {
    override fun getKey(): String? = key

    companion object {
        const val EXTENSION_BIZ_CODE = "bizCode"

        @JvmStatic
        fun of(conversation: Conversation?): ConversationPluginKey =
            ConversationPluginKey(conversation?.extension(EXTENSION_BIZ_CODE))
    }
}
