/*
 * Receives a response code and optional headers, with an optional ApiCallback2 whose type T is
 * chosen at each call.
 */
package unnamed

interface RequestCallback {
    fun <T> onResponse(code: String, headers: Map<String, String?>?, callback: ApiCallback2<T>?)
}
