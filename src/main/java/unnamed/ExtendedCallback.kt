package unnamed

/** An [IdlCallback] that also takes failures with the server's extra data. */
interface ExtendedCallback<T> : IdlCallback<T> {
    fun onException(code: String?, msg: String?, extra: Any?)

    override fun onException(code: String?, reason: String?) = onException(code, reason, null)
}
