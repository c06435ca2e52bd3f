package unnamed

/** A failed server call: its code and message. */
open class ApiError(val errorCode: String?, val errorMsg: String?)
