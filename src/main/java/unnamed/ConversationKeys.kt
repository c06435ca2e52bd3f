package unnamed

/** Conversation ids as the chat keys them: trimmed, without the "cid:" scheme some links carry. */
object ConversationKeys {
    @JvmStatic
    fun normalizeId(id: String?): String? = id?.trim()?.removePrefix("cid:")
}
