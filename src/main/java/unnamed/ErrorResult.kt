/*
 * Wraps an error code and message as JSON, with an optional nested result.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

class ErrorResult<T : JsonConvertible>(
    private val errorCode: String,
    private val errorMsg: String,
    private val result: T?
) :
    JsonConvertible {
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("errorCode", errorCode)
            put("errorMsg", errorMsg)
            // A null result leaves the result key out entirely.
            if (result != null) {
                put("result", result.toJson())
            }
        }
    }
}
