/*
 * Builds fixed directory paths under the app's files and cache directories and creates them when
 * the object is first used. getSandboxPath returns the sandbox directory on API 23 and up, and
 * otherwise fake_sandbox under the same parent.
 */
package unnamed

import android.os.Build
import android.support.annotation.RequiresApi
import java.io.File

object SandboxPaths {
    /**
     * 沙盒目录
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private val sandboxDir: String =
        (AppContextHolder.getApplication().filesDir.absolutePath + File.separator
                + "TaurusTodo" + File.separator
                + "sandbox")

    private val fakeSandboxDir: String =
        (AppContextHolder.getApplication().filesDir.absolutePath + File.separator
                + "TaurusTodo" + File.separator
                + "fake_sandbox")

    /**
     * 下载缓存目录
     */
    private val downloadCacheDir: String =
        (AppContextHolder.getApplication().cacheDir!!.absolutePath
                + File.separator + "TaurusTodo"
                + File.separator + "download_cache")

    /**
     * 上传缓存目录
     */
    private val uploadCacheDir: String =
        (AppContextHolder.getApplication().cacheDir.absolutePath
                + File.separator + "TaurusTodo"
                + File.separator + "upload_cache")

    /**
     * Creates the sandbox and cache directories on first use.
     */
    init {
        // The property initializers above run first, so the paths are set by this point; sandbox
        // is created only where getSandboxPath would return it.
        if (Build.VERSION.SDK_INT >= 23) {
            File(sandboxDir).let { if (!it.exists()) it.mkdirs() }
        }
        File(fakeSandboxDir).let { if (!it.exists()) it.mkdirs() }
        File(downloadCacheDir).let { if (!it.exists()) it.mkdirs() }
        File(uploadCacheDir).let { if (!it.exists()) it.mkdirs() }
    }

    fun getSandboxPath(): String {
        // For example, on API 22 decrypted previews go to files/TaurusTodo/fake_sandbox.
        return if (Build.VERSION.SDK_INT >= 23) this.sandboxDir else this.fakeSandboxDir
    }

    fun getDownloadCachePath(): String {
        return downloadCacheDir
    }
}
