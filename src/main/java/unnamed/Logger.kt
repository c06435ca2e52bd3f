/*
 * Writes each line both to logcat and to a LogTrace that starts when the object is first used,
 * with the tag "taurus" when none is given. Every public level method formats its text, sends it
 * to the matching android.util.Log call, and then passes it to keep. keep adds the level letter
 * and tag and appends any stack trace. The one-letter and alias methods only forward. Logger3 also
 * writes through keep, so both loggers feed one trace.
 */
package unnamed

import android.util.Log
import com.alibaba.doraemon.impl.trace.LogTrace

/**
 * General logger to android.util.Log and the log trace (the app's log folder): (tag, message[, cause]) or
 * (module, tag, message[, cause]); `a` is the joined-parts form.
 */
object Logger {
    /**
     * Example: sub null and msg null give an empty line, sub "net" with msg "up" gives "[net] up",
     * and sub "net" with msg null gives "[net] null".
     */
    private fun line(sub: String?, msg: String?) = if (sub == null) msg ?: "" else "[$sub] $msg"

    /** Each line is also kept by the log trace, in the app's log folder ("Upload logs" sends it). */
    private val trace = LogTrace().apply { startTrace("taurus", "app log") }

    internal fun keep(level: Char, tag: String?, text: String, t: Throwable? = null) {
        val line = "$level/${tag ?: "taurus"} $text" + (t?.let { "\n" + Log.getStackTraceString(it) } ?: "")
        if (level == 'E') trace.error(line) else trace.info(line)
    }

    /**
     * A null tag becomes "taurus" and a null msg an empty message before logcat and the trace
     * receive them.
     */
    @JvmStatic fun verbose(tag: String?, msg: String?) { Log.v(tag ?: "taurus", msg ?: ""); keep('V', tag, msg ?: "") }
    @JvmStatic fun verbose(tag: String?, sub: String?, msg: String?) { Log.v(tag ?: "taurus", line(sub, msg)); keep('V', tag, line(sub, msg)) }
    @JvmStatic fun verbose(tag: String?, msg: String?, t: Throwable?) { Log.v(tag ?: "taurus", msg ?: "", t); keep('V', tag, msg ?: "", t) }

    @JvmStatic fun debug(tag: String?, msg: String?) { Log.d(tag ?: "taurus", msg ?: ""); keep('D', tag, msg ?: "") }
    @JvmStatic fun debug(tag: String?, sub: String?, msg: String?) { Log.d(tag ?: "taurus", line(sub, msg)); keep('D', tag, line(sub, msg)) }
    @JvmStatic fun debug(tag: String?, msg: String?, t: Throwable?) { Log.d(tag ?: "taurus", msg ?: "", t); keep('D', tag, msg ?: "", t) }
    @JvmStatic fun d(tag: String?, sub: String?, msg: String?) = debug(tag, sub, msg)

    @JvmStatic fun info(tag: String?, msg: String?) { Log.i(tag ?: "taurus", msg ?: ""); keep('I', tag, msg ?: "") }
    @JvmStatic fun info(tag: String?, sub: String?, msg: String?) { Log.i(tag ?: "taurus", line(sub, msg)); keep('I', tag, line(sub, msg)) }
    @JvmStatic fun info(tag: String?, msg: String?, t: Throwable?) { Log.i(tag ?: "taurus", msg ?: "", t); keep('I', tag, msg ?: "", t) }
    @JvmStatic fun i(tag: String?, sub: String?, msg: String?) = info(tag, sub, msg)
    @JvmStatic fun log(tag: String?, sub: String?, msg: String?) = info(tag, sub, msg)
    /**
     * Unlike the three-argument log, this one also takes a cause and writes it at info level with
     * its stack trace.
     */
    @JvmStatic fun log(tag: String?, sub: String?, msg: String?, t: Throwable?) { Log.i(tag ?: "taurus", line(sub, msg), t); keep('I', tag, line(sub, msg), t) }

    @JvmStatic fun warn(tag: String?, msg: String?) { Log.w(tag ?: "taurus", msg ?: ""); keep('W', tag, msg ?: "") }
    @JvmStatic fun warn(tag: String?, sub: String?, msg: String?) { Log.w(tag ?: "taurus", line(sub, msg)); keep('W', tag, line(sub, msg)) }
    @JvmStatic fun warn(tag: String?, msg: String?, t: Throwable?) { Log.w(tag ?: "taurus", msg ?: "", t); keep('W', tag, msg ?: "", t) }

    @JvmStatic fun error(tag: String?, msg: String?) { Log.e(tag ?: "taurus", msg ?: ""); keep('E', tag, msg ?: "") }
    @JvmStatic fun error(tag: String?, sub: String?, msg: String?) { Log.e(tag ?: "taurus", line(sub, msg)); keep('E', tag, line(sub, msg)) }
    @JvmStatic fun error(tag: String?, msg: String?, t: Throwable?) { Log.e(tag ?: "taurus", msg ?: "", t); keep('E', tag, msg ?: "", t) }
    @JvmStatic fun error(tag: String?, sub: String?, msg: String?, t: Throwable?) { Log.e(tag ?: "taurus", line(sub, msg), t); keep('E', tag, line(sub, msg), t) }
    @JvmStatic fun e(tag: String?, sub: String?, msg: String?) = error(tag, sub, msg)
    @JvmStatic fun e(tag: String?, sub: String?, msg: String?, t: Throwable?) = error(tag, sub, msg, t)
    @JvmStatic fun exception(tag: String?, sub: String?, msg: String?, t: Throwable?) = error(tag, sub, msg, t)

    /**
     * a is an info line with a sub-tag, the same as i and the three-argument log.
     */
    @JvmStatic fun a(tag: String?, sub: String?, msg: String?) = info(tag, sub, msg)
}
