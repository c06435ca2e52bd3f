package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.android.bundle.adapter.JsonPlugin

/** Reads a JsonPlugin's payload fields; a missing or unreadable payload reads as empty. */
class JsonPluginHelper(private val plugin: JsonPlugin) {
    private fun payloads(): JSONObject? = try {
        plugin.getPayloads()?.takeIf { it.isNotBlank() }?.let { JSON.parseObject(it) }
    } catch (e: Exception) {
        null
    }

    fun getString(key: String): String? = payloads()?.getString(key)

    fun getInt(key: String): Int = try {
        payloads()?.getString(key)?.trim()?.toInt() ?: 0
    } catch (e: NumberFormatException) {
        0
    }

    /** A payload list: a JSON array, or comma-separated text; missing reads as empty. */
    fun getList(key: String): List<String> {
        val value = payloads()?.get(key) ?: return emptyList()
        return if (value is List<*>) value.map { it.toString() }
        else value.toString().split(",").map { it.trim() }.filter { it.isNotEmpty() }
    }

    /**
     * The payload "url" with the parameters filled in: "{name}" placeholders are replaced, the
     * other parameters are added to the query. Empty when there is no url.
     */
    fun getJsonString(params: Map<String, String>): String {
        var url = getString("url") ?: return ""
        val rest = LinkedHashMap<String, String>()
        for ((name, value) in params) {
            if (url.contains("{$name}")) url = url.replace("{$name}", android.net.Uri.encode(value)) else rest[name] = value
        }
        if (rest.isEmpty()) return url
        val builder = android.net.Uri.parse(url).buildUpon()
        rest.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        return builder.build().toString()
    }

    fun readString(key: String): String? = getString(key)

    fun readInt(key: String): Int = getInt(key)

    fun readStringList(key: String): List<String> = getList(key)

    fun formatUrl(params: Map<String, String>): String = getJsonString(params)
}
