package unnamed

/** A failed call's server code and message. */
open class CallbackError(var errorCode: String?, var errorMsg: String?) {
    override fun toString(): String = "CallbackError(errorCode=$errorCode, errorMsg=$errorMsg)"
}
