package unnamed

/** Opens and closes a trace of the IM part; lines between go to the TraceLog it returns. */
object ImTraceLogger {
    @JvmStatic
    fun begin(tag: String, module: String): TraceLog {
        TraceLog.log(tag, "begin, module=$module")
        return TraceLog
    }

    @JvmStatic
    fun end(logger: TraceLog?) {
    }
}
