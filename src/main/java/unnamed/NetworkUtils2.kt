package unnamed

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.support.v4.content.ContextCompat
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException

/**
 * Reads device and network facts for an Android context: the application flags, camera permission,
 * the first non-loopback IPv4 address and a coarse label for the connection type. The IPv4 lookup
 * is cached in volatile fields. getCachedIp fills the cache synchronously when it is empty. Once
 * the entry is more than a minute old, it schedules a refresh on the io scheduler through
 * MainThread2 and returns the old value in the meantime. Failures are caught and turned into
 * false, null or NONE.
 */
object NetworkUtils2 {
    @Volatile
    private var cachedIp: String? = null
    @Volatile
    private var cachedAt = 0L

    @JvmStatic
    fun hasNonZeroAppFlags(context: Context?): Boolean = try {
        // A null context also leaves ai null, so it returns true as well.
        val ai = context?.applicationInfo
        // a missing ApplicationInfo also counts as true
        ai == null || ai.flags != 0
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun hasCameraPermission(context: Context?): Boolean =
            context?.let {
                // A null context gives false, because the let result is then null and only true
                // passes the final check.
                ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            } == true

    fun getLocalIpv4(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val addrs = interfaces.nextElement().inetAddresses
                while (addrs.hasMoreElements()) {
                    val addr = addrs.nextElement()
                    // The first non-loopback IPv4 address in enumeration order wins, and IPv6
                    // addresses are skipped. The result is null if there is none or the interfaces
                    // cannot be read.
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        return addr.getHostAddress()
                    }
                }
            }
        } catch (ignored: SocketException) {
        }
        return null
    }

    // 异步缓存, 定时刷新(默认60s)
    @Synchronized
    fun getCachedIp(): String? {
        if (TextUtils.isEmpty(cachedIp)) {
            // While cachedIp stays null or empty, every call repeats this blocking lookup.
            cachedAt = System.currentTimeMillis()
            cachedIp = getLocalIpv4()
        } else if (System.currentTimeMillis() - cachedAt > 60_000L) { // refresh every 60s
            // The timestamp moves forward before the refresh is queued, so calls in the next 60
            // seconds queue no further refresh. Those calls get the old address until the io task
            // writes the new one.
            cachedAt = System.currentTimeMillis()
            MainThread2.scheduleOnIoThread({
                cachedIp = getLocalIpv4()
            })
        }
        return cachedIp
    }

    @SuppressLint("MissingPermission")
    fun getNetworkType(context: Context?): String {
        return try {
            val connManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            val networkInfo = connManager?.activeNetworkInfo
            var subtype = -1
            if (networkInfo != null && networkInfo.isConnected) {
                // On WiFi the function returns at once; otherwise the mobile subtype is used. With
                // no connected network, subtype stays -1, and -1 or any subtype not listed below
                // gives NONE.
                subtype = if (networkInfo.type == ConnectivityManager.TYPE_WIFI) return "WiFi" else networkInfo.subtype
            }
            when (subtype) {
                TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA,
                TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_GPRS,
                TelephonyManager.NETWORK_TYPE_IDEN -> "2G"
                TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_UMTS,
                TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA,
                TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_EVDO_B,
                TelephonyManager.NETWORK_TYPE_EVDO_A,
                TelephonyManager.NETWORK_TYPE_EVDO_0 -> "3G"
                TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                else -> "NONE"
            }
        } catch (e: Exception) { "NONE" }
    }
}
