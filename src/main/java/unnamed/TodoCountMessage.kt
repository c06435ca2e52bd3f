package unnamed

/** A count of to-do items of one [type] ("todo", ...). */
class TodoCountMessage(val type: String, val count: Int) : ThreadModeOwner {
    override fun getThreadMode(): Int = ThreadModeOwner.MAIN
}
