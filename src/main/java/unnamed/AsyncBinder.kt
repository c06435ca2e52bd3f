package unnamed

/** A source handle that can do its work on the main thread without the caller waiting. */
interface AsyncBinder : SourceHandle {
    fun bindAsync()
}
