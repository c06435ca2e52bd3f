/*
 * Reports success, or a code and optional message, for mute-all or chat sends.
 */
package unnamed

/**
 * 全体静音回调
 *
 */
interface MuteAllCallback {

    fun onSuccess()

    fun onFailure(code: String, message: String?)
}
