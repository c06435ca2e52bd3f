/*
 * Keeps one ACL blob per user and app id as a file under the app's files directory, named by an
 * MD5 of the two ids joined. getAcl returns the cached bytes, or fetches them from the located
 * SymCipherService and stores them through saveAcl. clearCache deletes every cached file. cacheDir
 * is fixed when the object first loads, so the application context must already be available then.
 */
package unnamed

import java.io.File

object AclCacheManager {
    //获取拼接后的缓存路径 /data/data/包名/files/ACL_CACHE
    private val cacheDir: String =
        DinggovAppContext.getApplication().filesDir.absolutePath + File.separator + "ACL_CACHE"

    /**
     * On a cache miss, a response code of 0 means the result is stored and returned. Any other
     * code returns null and writes nothing.
     */
    fun getAcl(userId: String, appId: String): ByteArray? {
        val cacheKey = buildCacheKey(userId, appId)
        val file = File(cacheDir + File.separator + cacheKey)
        if (file.exists()) {
            Logger3.i("DingSecret", "AclCacheManager", "acl cached, so we won't request createAcl")
            return try {
                // If reading fails, the damaged file is deleted and null is returned without a
                // network request; the next call takes the miss path and requests again.
                FileUtils.readBytes(file)
            } catch (e: Exception) {
                Logger3.e("DingSecret", "AclCacheManager", "acl cache is broken, so delete it", e)
                file.delete()
                null
            }
        } else {
            Logger3.i(
                "DingSecret",
                "AclCacheManager",
                "acl not cached, so we will request createAcl"
            )
            //没有找到文件就发送请求获取
            val cipherService = ServiceLocator2.get(SymCipherService::class.java)
            // The returned ACL is cached under LoginManager's current user id.
            val response = cipherService!!.createAcl(appId, true, null, null)
            if (response.code == 0) {
                saveAcl(LoginManager.getInstance().userId, appId, response.result)
                return response.result
            }
        }
        return null
    }

    fun saveAcl(userId: String, appId: String, acl: ByteArray) {
        try {
            // mkdirs creates the ACL_CACHE folder, and any missing parent folders, on the first
            // save.
            if (!File(cacheDir).exists()) {
                File(cacheDir).mkdirs()
            }
            val cacheKey = buildCacheKey(userId, appId)
            val aclFile = File(cacheDir + File.separator + cacheKey)
            //已经存在先删除
            if (aclFile.exists()) {
                // Any older copy is removed, so the file ends up holding exactly the new bytes.
                aclFile.delete()
                Logger3.w(
                    "DingSecret",
                    "AclCacheManager",
                    "acl is cached already, so we delete it first"
                )
            }
            aclFile.createNewFile()
            FileUtils.writeBytes(aclFile, acl)
        } catch (throwable: Throwable) {
            throw throwable
        }
    }

    /**
     * Returns true when the folder is missing or empty. Otherwise each delete overwrites the flag,
     * so it holds the result of the last file in listing order.
     */
    fun clearCache(): Boolean {
        val dirFile = File(cacheDir)
        var deleteSuccess = true
        if (dirFile.exists()) {
            val childFiles = dirFile.listFiles()
            if (childFiles != null) {
                for (file in childFiles) {
                    deleteSuccess = file.delete()
                }
            }
        }
        return deleteSuccess
    }

    /**
     * The ids are concatenated before hashing, so userId "u1" with appId "app" gives md5("u1app").
     */
    private fun buildCacheKey(userId: String, appId: String): String {
        return MD5Util.md5(userId + appId)
    }
}
