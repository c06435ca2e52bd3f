/*
 * Send outcome callback: success gets an optional response string, failure a string code and a
 * message.
 */
package unnamed

interface SendCallback {
    fun onSuccess(response: String?)
    fun onFailure(code: String, message: String)
}
