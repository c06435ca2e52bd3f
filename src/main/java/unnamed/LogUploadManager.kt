package unnamed

/** Settings of the log upload: how many days back the zipped logs reach. */
class LogUploadManager private constructor() {
    var uploadIntervalDays: Long = 7

    companion object {
        @JvmField
        val instance = LogUploadManager()
    }
}
