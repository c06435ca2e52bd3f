package unnamed

import com.alibaba.wukong.im.Conversation

/**
 * A conversation's auto-translate state. The server's copy lives in the conversation's extension
 * (the engine's conversation store stands for the server); the send switch is also kept locally.
 * Message type is the target language ("en", "zh", ...), show type "1" source and target, "2"
 * target only.
 */
object AutoTranslateUtil {
    private const val KEY_RECEIVE = "auto_translate_receive"
    private const val KEY_SEND = "auto_translate_send"
    private const val KEY_RECEIVE_MSG_TYPE = "auto_translate_receive_msg_type"
    private const val KEY_RECEIVE_SHOW_TYPE = "auto_translate_receive_show_type"
    private const val KEY_SEND_MSG_TYPE = "auto_translate_send_msg_type"
    private const val KEY_SEND_SHOW_TYPE = "auto_translate_send_show_type"
    private const val PREF_SEND_LOCAL = "pref_key_auto_translate_send_"
    const val DEFAULT_MSG_TYPE = "en"
    const val DEFAULT_SHOW_TYPE = "1"

    @JvmStatic
    fun isReceiveAutoTranslateEnabled(conversation: Conversation?): Boolean = conversation?.extension(KEY_RECEIVE) == "1"

    /** The local send switch; before it was ever set, the server's. */
    @JvmStatic
    fun isSendAutoTranslateEnabled(conversation: Conversation?): Boolean {
        conversation ?: return false
        return PreferenceUtils.getBoolean(PREF_SEND_LOCAL + conversation.conversationId(), conversation.extension(KEY_SEND) == "1")
    }

    @JvmStatic
    fun setSendAutoTranslateLocal(cid: String?, enabled: Boolean) {
        if (cid != null) PreferenceUtils.putBoolean(PREF_SEND_LOCAL + cid, enabled)
    }

    @JvmStatic
    fun getReceiveMsgType(conversation: Conversation?): String = conversation?.extension(KEY_RECEIVE_MSG_TYPE) ?: DEFAULT_MSG_TYPE

    @JvmStatic
    fun getReceiveShowType(conversation: Conversation?): String = conversation?.extension(KEY_RECEIVE_SHOW_TYPE) ?: DEFAULT_SHOW_TYPE

    @JvmStatic
    fun getSendMsgType(conversation: Conversation?): String = conversation?.extension(KEY_SEND_MSG_TYPE) ?: DEFAULT_MSG_TYPE

    @JvmStatic
    fun getSendShowType(conversation: Conversation?): String = conversation?.extension(KEY_SEND_SHOW_TYPE) ?: DEFAULT_SHOW_TYPE

    /** Whether the server has no receive types yet (they are sent with the first switch). */
    @JvmStatic
    fun needsReceiveSync(conversation: Conversation?): Boolean = conversation != null && conversation.extension(KEY_RECEIVE_MSG_TYPE) == null

    @JvmStatic
    fun needsSendSync(conversation: Conversation?): Boolean = conversation != null && conversation.extension(KEY_SEND_MSG_TYPE) == null

    @JvmStatic
    fun setReceiveMsgType(cid: String?, type: String, callback: DataCallback<Void>?) = save(cid, mapOf(KEY_RECEIVE_MSG_TYPE to type), callback)

    @JvmStatic
    fun setReceiveShowType(cid: String?, type: String, callback: DataCallback<Void>?) = save(cid, mapOf(KEY_RECEIVE_SHOW_TYPE to type), callback)

    @JvmStatic
    fun setSendMsgType(cid: String?, type: String, callback: DataCallback<Void>?) = save(cid, mapOf(KEY_SEND_MSG_TYPE to type), callback)

    @JvmStatic
    fun setSendShowType(cid: String?, type: String, callback: DataCallback<Void>?) = save(cid, mapOf(KEY_SEND_SHOW_TYPE to type), callback)

    @JvmStatic
    fun syncReceiveAutoTranslate(cid: String?, enabled: Boolean, callback: DataCallback<Void>?) =
        save(cid, mapOf(KEY_RECEIVE to flag(enabled)), callback)

    @JvmStatic
    fun syncSendAutoTranslate(cid: String?, enabled: Boolean, callback: DataCallback<Void>?) =
        save(cid, mapOf(KEY_SEND to flag(enabled)), callback)

    @JvmStatic
    fun syncAutoTranslate(cid: String?, receive: Boolean, send: Boolean, callback: DataCallback<Void>?) =
        save(cid, mapOf(KEY_RECEIVE to flag(receive), KEY_SEND to flag(send)), callback)

    private fun flag(enabled: Boolean) = if (enabled) "1" else "0"

    /** Writes the values to the server's copy of the conversation; an unknown conversation fails. */
    private fun save(cid: String?, values: Map<String, String>, callback: DataCallback<Void>?) {
        val conv = cid?.let { ArkServiceLocator.getInstance().getConvService()?.GetConversation(it) }
        if (conv == null) {
            callback?.onException("404", "conversation not found: $cid")
            return
        }
        conv.extension.putAll(values)
        callback?.onDataReceived(null)
    }
}
