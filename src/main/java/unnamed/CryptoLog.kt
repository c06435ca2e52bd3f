package unnamed

/** Log of the crypto helpers. */
object CryptoLog {
    @JvmStatic
    fun e(tag: String, msg: String, e: Throwable?) {
        Logger3.error("DingSecret", tag, msg, e)
    }
}
