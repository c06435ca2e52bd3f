package unnamed

import java.io.File

/** Where cloud-document previews keep downloaded and decrypted copies: one folder per media or dentry id. */
object PathUtils {
    private fun root(): String =
        AppContextHolder.getContext().cacheDir.absolutePath + File.separator + "CDocuments"

    @JvmStatic
    fun previewDir(mediaId: String): String = root() + File.separator + "preview" + File.separator + MD5Util.md5(mediaId)

    @JvmStatic
    fun previewPath(dir: String, mediaId: String): String = dir + File.separator + MD5Util.md5(mediaId)

    @JvmStatic
    fun decryptDir(dentryId: String): String = root() + File.separator + "decrypt" + File.separator + MD5Util.md5(dentryId)

    @JvmStatic
    fun decryptPath(dir: String, name: String): String = dir + File.separator + File(name).name
}
