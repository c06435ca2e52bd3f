package unnamed

/** Told when conversations were moved between categories. */
interface CategoryChangeListener {
    fun onConversationsMoved(cids: List<String>)
}
