package unnamed

/** The drive's own resource ids. */
object DiskRes {
    @Suppress("ClassName")
    object string {
        @JvmField
        val disk_save_success = R.string.disk_save_success
    }
}
