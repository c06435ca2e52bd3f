package unnamed

import android.text.TextUtils

/**
 * A screen-share session's uuid is its sender's uuid with one more character (see
 * MemberManager's lookup of the source client), so two uuids come from the same source when one
 * is the other plus one character (equal uuids are one client, not a share of itself).
 */
object UuidMatcher {
    fun isSameSource(uuidA: String?, uuidB: String?): Boolean {
        if (TextUtils.isEmpty(uuidA) || TextUtils.isEmpty(uuidB)) return false
        val a = uuidA!!
        val b = uuidB!!
        return (a.length == b.length + 1 && a.startsWith(b)) || (b.length == a.length + 1 && b.startsWith(a))
    }
}
