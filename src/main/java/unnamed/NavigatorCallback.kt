/*
 * Declares a single no-argument hook, onCallback, with no result.
 */
package unnamed

/**
 * 回调接口
 */
interface NavigatorCallback {

    fun onCallback()
}
