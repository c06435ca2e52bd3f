/*
 * Contract for handlers that declare their method keys and handle matching requests.
 */
package unnamed

interface MessageHandler {
    fun getKeys(): List<String>

    fun accepts(method: String): Boolean

    fun handle(
        method: String,
        request: ApiRequest,
        callback: ApiCallback?
    )
}
