/*
 * Resolves host names to IP addresses off the main thread and caches the first address in a
 * private SharedPreferences file keyed by host. Cached addresses are then used to rewrite URLs.
 * prefetchDns hands a task to a thread pool that takes the hosts from two configured URLs and
 * resolves them. getCachedIp and replaceHostWithIp return an IP only after some resolveIp call has
 * stored one; until then they hand back the host unchanged.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.alibaba.doraemon.Doraemon
import com.alibaba.taurus.config.ConfigService
import java.net.InetAddress

/**
 * DNS预解析
 */
object DnsCacheHelper {

    /**
     * The getter reopens the preferences on each access; resolveIp writes to and getCachedIp reads
     * from this same file.
     */
    private val prefs: SharedPreferences
        get() = AppContextHolder.getContext().getSharedPreferences("taurus_dns", Context.MODE_PRIVATE)

    /**
     * thread 中花点时间调用下，避免在用户界面上单独调用，必须在非ui线程。
     */
    @JvmStatic
    fun resolveIp(hostName: String?): String? {
        if (hostName.isNullOrEmpty()) {
            return hostName
        }
        val nowTread = Thread.currentThread()
        val mainTread = MainLooperHandler.instance().looper.thread
        // On the main thread, debug builds throw to expose the misuse, while release builds skip
        // resolution and return the host unchanged.
        if (nowTread == mainTread) {
            if (AppContextHolder.isDebug()) {
                throw IllegalAccessException("Can not call this method in ui thread")
            }
            return hostName
        }
        try {
            val resolvedAddress: Array<InetAddress>? = InetAddress.getAllByName(hostName)
            if (resolvedAddress != null && resolvedAddress.isNotEmpty()) {
                ImLogger.logVerbose("DNSCacheHelper", "get ip(" + resolvedAddress[0].hostAddress + ") from host(" + hostName + ")")
                // Only the first address is cached and returned; resolving the same host again
                // overwrites the stored entry.
                prefs.edit().putString(hostName, resolvedAddress[0].hostAddress).apply()
                return resolvedAddress[0].hostAddress
            }
        } catch (e: Exception) {
            ImLogger.logException("DNSCacheHelper", "getIpFromHost", e)
        }
        // A lookup failure or an empty result falls back to the host name.
        return hostName
    }

    @JvmStatic
    fun getCachedIp(hostName: String?): String? {
        if (hostName.isNullOrEmpty()) {
            return hostName
        }
        // The host itself is the default, so a host never resolved maps to itself.
        val theIp = prefs.getString(hostName, hostName)
        return if (theIp.isNullOrEmpty()) {
            hostName
        } else theIp
    }

    @JvmStatic
    fun prefetchDns() {
        val pool = Doraemon.getArtifact("THREAD") as com.alibaba.doraemon.threadpool.Thread
        pool.start(DnsPrefetchTask)
    }

    private fun parseHost(url: String?): String? {
        if (url.isNullOrEmpty()) return url
        val uri = Uri.parse(url)
        val host = uri.host
        // Input with no parseable host, such as "example.com/x" without a scheme, is returned
        // whole.
        return host ?: url
    }

    @JvmStatic
    fun replaceHostWithIp(url: String?): String? {
        if (url.isNullOrEmpty()) return url

        val uri = Uri.parse(url)
        val hostIp = if (uri.host != null) {
            getCachedIp(uri.host)
        } else null
        if (!hostIp.isNullOrEmpty()) {
            // Only the first occurrence, the authority, is swapped; copies in the path or query stay.
            return url.replaceFirst(uri.host!!, hostIp)
        }
        return url
    }

    private object DnsPrefetchTask : Runnable {
        override fun run() {
            val config = ServiceLocator2.getService(ConfigService::class.java)
            if (config != null) {
                // Config entries 5 and 7 are resolved one after another on the pool thread, which
                // meets resolveIp's off-main-thread rule; without the config service nothing is
                // prefetched.
                val fileNtfyUrl = parseHost(config.getUrlConfig().getUrl(5))
                val messageUrl = parseHost(config.getUrlConfig().getUrl(7))
                resolveIp(fileNtfyUrl)
                resolveIp(messageUrl)
            }
        }
    }
}
