package unnamed

/** Hands a call's result to the caller's callback on the main thread. */
class MeetingCallbackWrapper(private val delegate: MuteAllCallback) : MuteAllCallback {
    override fun onSuccess() {
        MainThread2.runOnMainThread { delegate.onSuccess() }
    }

    override fun onFailure(code: String, message: String?) {
        MainThread2.runOnMainThread { delegate.onFailure(code, message) }
    }
}
