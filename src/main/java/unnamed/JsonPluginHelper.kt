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
}
