/*
 * Common contract for values that render themselves as a fastjson JSONObject.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

interface JsonConvertible {
    fun toJson(): JSONObject
}
