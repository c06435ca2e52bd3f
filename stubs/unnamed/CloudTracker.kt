// Stand-in for the analytics tracker (host): keeps each committed point in memory and logs it.
package unnamed

import android.util.Log

object CloudTracker {
    /** Each call as [kind, module, point, code, msg, params]. */
    @JvmStatic
    val records: MutableList<List<Any?>> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    @JvmOverloads
    fun commitSuccess(module: String, point: String, params: Map<String, String?>? = null) {
        records.add(listOf("success", module, point, null, null, params))
        Log.d("CloudTracker", "success $module/$point $params")
    }

    @JvmStatic
    @JvmOverloads
    fun commitFail(module: String, point: String, code: String?, msg: String?, params: Map<String, String?>? = null) {
        records.add(listOf("fail", module, point, code, msg, params))
        Log.d("CloudTracker", "fail $module/$point $code $msg $params")
    }

    @JvmStatic
    @JvmOverloads
    fun traceSuccess(module: String, point: String, params: Map<String, String?>? = null) = commitSuccess(module, point, params)

    @JvmStatic
    @JvmOverloads
    fun traceFail(module: String, point: String, code: String?, msg: String?, params: Map<String, String?>? = null) =
        commitFail(module, point, code, msg, params)

    /** A success point (params may be null). */
    @JvmStatic
    fun trackEvent(module: String, point: String, params: Map<String, String?>?) = commitSuccess(module, point, params)

    /** A failure point with its code and message. */
    @JvmStatic
    fun trackEvent(module: String, point: String, code: String?, msg: String?) = commitFail(module, point, code, msg)

    /** A failure point with its code, message and extra parameters. */
    @JvmStatic
    fun trackEvent(module: String, point: String, code: String?, msg: String?, params: Map<String, String?>?) =
        commitFail(module, point, code, msg, params)

    /** A point that failed when code is given, else succeeded. */
    @JvmStatic
    @JvmOverloads
    fun track(module: String, point: String, code: String?, msg: String? = null, params: Map<String, String?>? = null) {
        if (code == null) commitSuccess(module, point, params) else commitFail(module, point, code, msg, params)
    }

    /** A success point with its params. */
    @JvmStatic
    fun track(module: String, point: String, params: Map<String, String?>?) = commitSuccess(module, point, params)
}
