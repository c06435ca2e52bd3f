package unnamed

/** An alarm of an IM module: code, message and parameters. */
class AlarmEvent {
    @JvmField var module: String? = null
    @JvmField var params: Map<String, String>? = null
    @JvmField var code: Int = 0
    @JvmField var message: String? = null
}
