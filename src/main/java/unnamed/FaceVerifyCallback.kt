package unnamed

/**
 * Verification events. Only onResult is required; the other hooks do nothing by default.
 */
interface FaceVerifyCallback {
    fun onStart() {}
    fun onResult(result: FaceVerifyResult)
    fun onCancel() {}
    fun onFinish() {}
}
