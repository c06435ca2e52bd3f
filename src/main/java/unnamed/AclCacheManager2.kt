/*
 * Keeps one ACL byte blob per user and app pair as a file in the ACL_CACHE directory. loadAcl
 * returns cached bytes when the file exists; otherwise it asks SymCipherService to create an ACL,
 * then stores and returns a successful result through saveAcl. clearCache empties the directory
 * for every pair.
 */
package unnamed

import java.io.File

object AclCacheManager2 {
    /**
     * Built once, when the object is first used, so the application context must already be
     * available at that point.
     */
    private val cacheDir: String =
        DinggovAppContext.getApplication().filesDir.absolutePath + File.separator + "ACL_CACHE"

    fun loadAcl(userId: String, appId: String): ByteArray? {
        val cacheFileName = cacheFileName(userId, appId)
        val file = File(cacheDir + File.separator + cacheFileName)
        return if (file.exists()) {
            Logger3.info("TaurusDisk", "AclCacheManager", "acl cached, so we won't request createAcl")
            try {
                file.readBytes()
            } catch (e: Exception) {
                Logger3.error("TaurusDisk", "AclCacheManager", "acl cache is broken, so delete it", e)
                // The unreadable file is removed and this call returns null, so the next call
                // takes the create path.
                file.delete()
                null
            }
        } else {
            Logger3.info("TaurusDisk", "AclCacheManager", "acl not cached, so we will request createAcl")
            val service = ServiceLocator2.get(SymCipherService::class.java)
            val rsp = service!!.createAcl("dingdisk", false, ArrayList<AclInfo>(), null)
            // On a non-zero code nothing is written, so a later call asks the service again.
            if (rsp.code == 0) {
                saveAcl(userId, appId, rsp.result)
                rsp.result
            } else {
                null
            }
        }
    }

    fun saveAcl(userId: String, appId: String, acl: ByteArray) {
        val dir = File(cacheDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(cacheDir + File.separator + cacheFileName(userId, appId))
        // An existing file is removed and recreated so the new bytes replace it entirely.
        if (file.exists()) {
            file.delete()
            Logger3.warn("TaurusDisk", "AclCacheManager", "acl is cached already, so we delete it first")
        }
        file.createNewFile()
        file.writeBytes(acl)
    }

    fun clearCache(): Boolean {
        val dir = File(cacheDir)
        var result: Boolean = true
        if (dir.exists()) {
            val files = dir.listFiles()
            if (files != null) {
                for (file in files) {
                    result = file.delete()
                }
            }
            return result
        } else {
            return true
        }
    }

    private fun cacheFileName(userId: String, appId: String): String {
        return MD5Util.md5(userId + appId)
    }
}
