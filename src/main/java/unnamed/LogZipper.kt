/*
 * Writes one zip archive from a list of files and directories, recursing into directories and
 * skipping files last modified before a cutoff uploadIntervalDays before now. Entry names are
 * paths relative to each source's parent, so a source /x/logs yields entries like logs/a.log.
 * Exceptions from file or stream work are not caught here and reach the caller, which
 * ZipUploadTask relies on to report failure.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object LogZipper {

    fun zipFiles(srcFilesString: List<String>, zipPath: String?) {
        // An empty list returns before the output file is opened, so no zip file is created.
        if (srcFilesString.isEmpty()) {
            return
        }
        // use closes the zip stream, and the file stream under it, even when writing an entry
        // throws.
        ZipOutputStream(FileOutputStream(zipPath)).use { out ->
            val currentTimeMillis =
                System.currentTimeMillis() - LogUploadManager.instance.uploadIntervalDays * 24 * 3600 * 1000
            for (srcStr in srcFilesString) {
                Logger.i("TaurusTLog", "ZIP", "begin zip path $srcStr")
                val srcFile = File(srcStr)
                if (srcFile.exists()) {
                    addToZip(srcFile.parent + File.separator, srcFile.name, out, currentTimeMillis)
                } else {
                    Logger.e("TaurusTLog", "ZIP", "zip path $srcStr not exist, ignore")
                }
            }
            out.finish()
        }
    }

    @Throws(Exception::class)
    private fun addToZip(
        srcParentFileStr: String,
        fullPathName: String,
        out: ZipOutputStream?,
        earliestFileLastModified: Long
    ) {
        if (null == out) return
        val srcFile = File(srcParentFileStr + fullPathName)
        if (srcFile.isFile) {
            val lastModified = srcFile.lastModified()
            // 跳过早于时间范围的文件，修改时间为 0L 的文件照常打包
            if (lastModified != 0L && lastModified < earliestFileLastModified) return
            val zipEntry = ZipEntry(fullPathName)
            FileInputStream(srcFile).use { inputStream ->
                out.putNextEntry(zipEntry)
                var len: Int
                val buffer = ByteArray(1024 * 4)
                while (inputStream.read(buffer).also { len = it } != -1) {
                    out.write(buffer, 0, len)
                }
                out.closeEntry()
            }
        } else {
            val subFiles = srcFile.list()
            // An empty directory still gets an entry ending in the separator, so it appears in the
            // archive.
            if (subFiles.size == 0) {
                out.putNextEntry(ZipEntry(fullPathName + File.separator))
                out.closeEntry()
            }
            for (i in subFiles.indices) {
                addToZip(
                    srcParentFileStr,
                    fullPathName + File.separator + subFiles[i],
                    out,
                    earliestFileLastModified
                )
            }
        }
    }
}
