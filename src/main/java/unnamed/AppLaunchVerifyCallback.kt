package unnamed

/** The result of the launch verification (app lock, fingerprint). */
interface AppLaunchVerifyCallback {
    fun onVerifySkipped(verifyType: String)

    fun onVerifyFailed(code: Int, msg: String, verifyType: String)

    fun onVerifySuccess(code: Int, verifyType: String)
}
