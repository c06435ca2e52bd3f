package unnamed

import org.json.JSONObject

/** Reads a parent conversation's property string (a JSON object) into key/value pairs. */
object ConvPropertyParser {
    @JvmStatic
    fun parse(property: String?): Map<String, String> {
        val json = try {
            JSONObject(property ?: return emptyMap())
        } catch (e: org.json.JSONException) {
            return emptyMap()
        }
        return json.keys().asSequence().associateWith { json.optString(it) }
    }
}
