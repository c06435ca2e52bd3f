/*
 * Holds a space id and a directory id and writes both as string fields of a JSON object.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

class SpaceDirData(private val spaceId: String, private val dirId: String) : JsonConvertible {

    override fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("spaceId", spaceId)
        json.put("dirId", dirId)
        return json
    }
}
