package unnamed

import android.util.Log

/** Trace lines of the IM modules (sync, base, ...), single or grouped into a started operation. */
object ImTraceLogger {
    @JvmStatic
    fun start(title: String, module: String): Logger5 = Logger5(title, module).also { it.info("start") }

    @JvmStatic
    fun finish(logger: Logger5?) {
        logger?.info("finish")
    }

    @JvmStatic
    fun trace(tag: String?, msg: String?, module: String) {
        Log.i(module, "[${tag ?: ""}] $msg")
    }

    @JvmStatic
    fun log(tag: String?, msg: String?, module: String) = trace(tag, msg, module)

    @JvmStatic
    fun begin(tag: String, module: String): TraceLog {
        TraceLog.log(tag, "begin, module=$module")
        return TraceLog
    }

    @JvmStatic
    fun end(logger: TraceLog?) {
    }
}
