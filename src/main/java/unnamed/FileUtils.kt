/*
 * Copies, reads and writes whole files with the Kotlin io extensions.
 */
package unnamed

import java.io.File

/** File copy and whole-file reads and writes. */
object FileUtils {
    @JvmStatic
    fun copyFile(src: File, dest: File) {
        // Parent directories are made first; an existing dest is replaced.
        dest.parentFile?.mkdirs()
        src.copyTo(dest, overwrite = true)
    }

    @JvmStatic
    fun readBytes(file: File): ByteArray = file.readBytes()

    @JvmStatic
    fun writeBytes(file: File, bytes: ByteArray) {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
    }
}
