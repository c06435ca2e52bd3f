/*
 * Accepts a scan result that fully matches any pattern in a list shared across instances; an empty
 * list rejects everything.
 */
package unnamed

import java.util.regex.Pattern

/**
 * 正则表达式白名单过滤器
 */
class RegexWhitelistFilter : ResultFilter {
    override fun accept(result: String): Boolean {
        try {
            for (regex in regexWhitelist) {
                if (Pattern.matches(regex, result)) {
                    return true
                }
            }
        } catch (e: Exception) {
            // An invalid pattern ends the loop, so later patterns are not tried.
            Logger.error("TAURUS_SCAN", "RegexWhitelistFilter", "whitelist regex error!", e)
        }

        return false
    }

    companion object {
        val regexWhitelist: ArrayList<String> = ArrayList()
    }
}
