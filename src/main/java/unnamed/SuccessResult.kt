/*
 * Wraps a result as JSON, with errorCode set to the string "0" and the result nested.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

class SuccessResult<T : JsonConvertible>(private val result: T) : JsonConvertible {
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("errorCode", "0")
            put("result", result.toJson())
        }
    }
}
