package unnamed

/** What a processor gives the chat list for one message: its summary text and whether it may be quoted. */
class ChatListItem {
    var summary: CharSequence? = null
    /** The row's text as built for display (emotions, @-mentions). */
    var oldSQQ: CharSequence? = null
    var isReplyable: Boolean = false
    var canReply: Boolean = false
    var isReplyAuthority: Boolean = false

    /** The text to show: the display text, else the summary. */
    fun text(): CharSequence? = oldSQQ ?: summary

    /** Whether any of the processors' reply flags is set. */
    fun replyable(): Boolean = isReplyable || canReply || isReplyAuthority
}
