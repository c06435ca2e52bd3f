package unnamed

/** The largest file the drive encrypts (bytes). */
class FileSizeConfig private constructor() {

    fun getSizeLimit(): Long {
        return DEFAULT_LIMIT
    }

    companion object {
        private const val DEFAULT_LIMIT = 200L * 1024 * 1024

        @JvmStatic
        val instance = FileSizeConfig()
    }
}
