package unnamed

/** A chat row's view holder kind: which side of the chat it is drawn on. */
open class ItemView(@JvmField val isTo: Boolean)
