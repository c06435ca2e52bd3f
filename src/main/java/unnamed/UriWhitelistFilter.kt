/*
 * Accepts a scanned URI when its scheme is allowed and either its host or its path is listed. The
 * allowed sets live in the companion, so each construction adds the defaults and the configured
 * scheme again, which the HashSets absorb.
 */
package unnamed

import android.net.Uri

/**
 * URI白名单过滤器
 */
class UriWhitelistFilter : ResultFilter {

    init {
        allowedSchemes.add("http")
        allowedSchemes.add("https")

        val userScheme = ConfigReader.getString(ScanR.string.taurus_scheme)
        if (!userScheme.isBlank()) {
            allowedSchemes.add(userScheme)
        }

        allowedSchemes.add("dinggov")
        allowedSchemes.add("mpaas")
        allowedHosts.add("trusted-host.example")
    }

    override fun accept(result: String): Boolean {
        try {
            val uri = Uri.parse(result)
            val scheme = uri.scheme
            val host = uri.host
            val path = uri.path
            // The comparison is exact, so a null scheme, or one written in a different letter
            // case, is rejected.
            if (!allowedSchemes.contains(scheme)) {
                return false
            }

            return allowedHosts.contains(host) || allowedPaths.contains(path)
        } catch (e: Exception) {
            Logger.error("TAURUS_SCAN", "UriWhitelistFilter", "not support scan result: $result", e)
            return false
        }
    }

    companion object {

        private val allowedSchemes = HashSet<String>()
        private val allowedHosts = HashSet<String>()

        val allowedPaths = HashSet<String>()
    }
}
