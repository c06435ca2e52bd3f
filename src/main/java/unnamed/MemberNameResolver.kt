package unnamed

import org.json.JSONObject

/** The sort name a member's extra carries: the "name" of a JSON extra, else the extra text itself. */
class MemberNameResolver private constructor() {
    fun resolve(extra: String?): String? {
        if (extra.isNullOrEmpty()) return null
        if (!extra.trimStart().startsWith("{")) return extra
        return try {
            JSONObject(extra).optString("name").ifEmpty { null }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        @JvmStatic
        val instance = MemberNameResolver()
    }
}
