package unnamed

/** A message's one-line preview: who sent it and what, as the conversation list shows it. */
class MessagePreview(val senderId: Long, val text: CharSequence?, val createdAt: Long)
