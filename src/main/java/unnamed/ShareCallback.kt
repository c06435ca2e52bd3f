/*
 * Receives the final outcome of a share: success, an error with a code and text, or cancel.
 */
package unnamed

interface ShareCallback {
    fun onSuccess()

    fun onError(errorCode: String, errorInfo: String)

    fun onCancel()
}
