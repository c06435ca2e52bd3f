package unnamed

/** The "focus" tab: the conversations the user marked as focused, at most getMaxCount(). */
class FocusConversationIds : ConversationIdListController({ ids }) {
    companion object {
        @JvmStatic
        val ids = ArrayList<String>()

        @JvmStatic
        fun getMaxCount(): Int = 20
    }
}
