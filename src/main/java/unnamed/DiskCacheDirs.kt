/*
 * Builds fixed paths for the disk module's sandbox and cache directories under the app's files and
 * cache directories, and creates any that are missing when the object is first used. Property
 * initializers run before the init block, so every path exists as a string before mkdirs is
 * called. Getters expose the paths. cleanupCallback reacts to a web app closing by emptying, on a
 * pool thread, each directory that DiskApi2 reports as pending.
 */
package unnamed

import android.os.Build
import android.support.annotation.RequiresApi

import com.alibaba.dinggov.util.ThreadPool

import java.io.File

/**
 * 统一管理所有cache目录
 */
object DiskCacheDirs {
    
    /**
     * The path string is always computed, but init creates the directory only on API 23 and above.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    val sandboxDir = "${DinggovAppContext.getApplication().filesDir!!.absolutePath}${File.separator}TaurusDisk${File.separator}sandbox"
    /**
     * This and sandboxDir sit under filesDir, which Android keeps, while the rest sit under
     * cacheDir, which the system may clear when storage is low.
     */
    private val fakeSandboxDir = "${DinggovAppContext.getApplication().filesDir!!.absolutePath}${File.separator}TaurusDisk${File.separator}fake_sandbox"
    private val downloadCacheDir = "${DinggovAppContext.getApplication().cacheDir!!.absolutePath}${File.separator}TaurusDisk${File.separator}download_cache"
    private val uploadCacheDir = "${DinggovAppContext.getApplication().cacheDir.absolutePath}${File.separator}TaurusDisk${File.separator}upload_cache"
    private val remoteFileDownloadCacheDir = "${DinggovAppContext.getApplication().cacheDir.absolutePath}${File.separator}TaurusDisk${File.separator}remote_file_download_cache"
    private val remoteFileUploadCacheDir = "${DinggovAppContext.getApplication().cacheDir.absolutePath}${File.separator}TaurusDisk${File.separator}remote_file_upload_cache"
    private val bizFileDownloadCacheDir = "${DinggovAppContext.getApplication().cacheDir.absolutePath}${File.separator}TaurusDisk${File.separator}biz_file_download_cache"
    
    
    /**
     * Each directory is created only if absent. The result of mkdirs is not checked, so the object
     * initializes even when a directory cannot be created.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //  临时的沙盒目录
            val sandboxDirFile = File(sandboxDir)
            if (!sandboxDirFile.exists()) {
                sandboxDirFile.mkdirs()
            }
        }
    
        val fakeSandboxDirFile = File(fakeSandboxDir)
        if (!fakeSandboxDirFile.exists()) {
            fakeSandboxDirFile.mkdirs()
        }
    
        //  文件下载缓存
        val downloadCacheDirFile = File(downloadCacheDir)
        if (!downloadCacheDirFile.exists()) {
            downloadCacheDirFile.mkdirs()
        }
    
        //  文件上传缓存
        val uploadCacheDirFile = File(uploadCacheDir)
        if (!uploadCacheDirFile.exists()) {
            uploadCacheDirFile.mkdirs()
        }
        
        //  空间文件下载临时缓存目录
        val remoteFileDownloadCacheDirFile = File(remoteFileDownloadCacheDir)
        if (!remoteFileDownloadCacheDirFile.exists()) {
            remoteFileDownloadCacheDirFile.mkdirs()
        }
    
        //  空间文件上传临时缓存目录
        val remoteFileUploadCacheDirFile = File(remoteFileUploadCacheDir)
        if (!remoteFileUploadCacheDirFile.exists()) {
            remoteFileUploadCacheDirFile.mkdirs()
        }
        
        //  BizFile下载临时缓存目录
        val bizFileDownloadCacheDirFile = File(bizFileDownloadCacheDir)
        if (!bizFileDownloadCacheDirFile.exists()) {
            bizFileDownloadCacheDirFile.mkdirs()
        }
    }
    
    fun getFakeSandboxDir() = fakeSandboxDir
    fun getUploadCacheDir() = uploadCacheDir
    fun getRemoteFileDownloadCacheDir() = remoteFileDownloadCacheDir
    fun getRemoteFileUploadCacheDir() = remoteFileUploadCacheDir
    fun getBizFileDownloadCacheDir() = bizFileDownloadCacheDir
    
    /**
     * Empties pathStr but keeps the directory itself. It returns false for a missing path or a
     * non-directory. Otherwise it returns true only if at least one subdirectory was met, so a
     * directory holding only files yields false after those files are deleted.
     */
    private fun deleteContents(pathStr: String): Boolean {
        var result = false
        val dir = File(pathStr)
        if (!dir.exists() || !dir.isDirectory) {
            return false
        }
        
        // The separator is added only when pathStr lacks one, so both "/a/" and "/a" with child
        // "b" give "/a/b".
        dir.list()!!.forEachIndexed { index, s ->
            val file = if (pathStr.endsWith(File.separator)) {
                File(pathStr + s)
            } else {
                File(pathStr + File.separator + s)
            }
            
            if (file.isFile) {
                file.delete()
            } else if (file.isDirectory) {
                // The subdirectory is emptied first because File.delete removes only empty
                // directories.
                deleteContents(pathStr + File.separator + s)
                file.delete()
                result = true
            }
        }
        
        return result
    }
    
    /**
     * This is registered as a WebAppStatusListener, and its only action is on close.
     */
    val cleanupCallback = object : WebAppStatusNotifier.WebAppStatusListener {
        override fun onWebAppClose() {
            // 清除缓存文件
            ThreadPool.getInstance().getExecutor().execute {
                ServiceLocator2.getService(DiskApi2::class.java)
                        ?.listPendingIds()
                        ?.forEach {
                            deleteContents(it)
                        }
            }
        }
    }
}
