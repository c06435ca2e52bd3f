package unnamed

/** The failure a call reports when nothing more specific is known. */
class DefaultCallbackError : CallbackError("-1", "unknown error")
