package unnamed

import android.util.Log

/**
 * General logger to android.util.Log: (tag, message[, cause]) or (module, tag, message[, cause]);
 * `a` is the joined-parts form.
 */
object Logger {
    private fun line(sub: String?, msg: String?) = if (sub == null) msg ?: "" else "[$sub] $msg"

    @JvmStatic fun verbose(tag: String?, msg: String?) { Log.v(tag ?: "taurus", msg ?: "") }
    @JvmStatic fun verbose(tag: String?, sub: String?, msg: String?) { Log.v(tag ?: "taurus", line(sub, msg)) }
    @JvmStatic fun verbose(tag: String?, msg: String?, t: Throwable?) { Log.v(tag ?: "taurus", msg ?: "", t) }

    @JvmStatic fun debug(tag: String?, msg: String?) { Log.d(tag ?: "taurus", msg ?: "") }
    @JvmStatic fun debug(tag: String?, sub: String?, msg: String?) { Log.d(tag ?: "taurus", line(sub, msg)) }
    @JvmStatic fun debug(tag: String?, msg: String?, t: Throwable?) { Log.d(tag ?: "taurus", msg ?: "", t) }
    @JvmStatic fun d(tag: String?, sub: String?, msg: String?) = debug(tag, sub, msg)

    @JvmStatic fun info(tag: String?, msg: String?) { Log.i(tag ?: "taurus", msg ?: "") }
    @JvmStatic fun info(tag: String?, sub: String?, msg: String?) { Log.i(tag ?: "taurus", line(sub, msg)) }
    @JvmStatic fun info(tag: String?, msg: String?, t: Throwable?) { Log.i(tag ?: "taurus", msg ?: "", t) }
    @JvmStatic fun i(tag: String?, sub: String?, msg: String?) = info(tag, sub, msg)
    @JvmStatic fun log(tag: String?, sub: String?, msg: String?) = info(tag, sub, msg)
    @JvmStatic fun log(tag: String?, sub: String?, msg: String?, t: Throwable?) { Log.i(tag ?: "taurus", line(sub, msg), t) }

    @JvmStatic fun warn(tag: String?, msg: String?) { Log.w(tag ?: "taurus", msg ?: "") }
    @JvmStatic fun warn(tag: String?, sub: String?, msg: String?) { Log.w(tag ?: "taurus", line(sub, msg)) }
    @JvmStatic fun warn(tag: String?, msg: String?, t: Throwable?) { Log.w(tag ?: "taurus", msg ?: "", t) }

    @JvmStatic fun error(tag: String?, msg: String?) { Log.e(tag ?: "taurus", msg ?: "") }
    @JvmStatic fun error(tag: String?, sub: String?, msg: String?) { Log.e(tag ?: "taurus", line(sub, msg)) }
    @JvmStatic fun error(tag: String?, msg: String?, t: Throwable?) { Log.e(tag ?: "taurus", msg ?: "", t) }
    @JvmStatic fun error(tag: String?, sub: String?, msg: String?, t: Throwable?) { Log.e(tag ?: "taurus", line(sub, msg), t) }
    @JvmStatic fun e(tag: String?, sub: String?, msg: String?) = error(tag, sub, msg)
    @JvmStatic fun e(tag: String?, sub: String?, msg: String?, t: Throwable?) = error(tag, sub, msg, t)
    @JvmStatic fun exception(tag: String?, sub: String?, msg: String?, t: Throwable?) = error(tag, sub, msg, t)

    @JvmStatic fun a(tag: String?, sub: String?, msg: String?) = info(tag, sub, msg)
}
