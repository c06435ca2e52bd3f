/*
 * Creates a JsonBuilder and returns the JSONObject its build call makes from the given block.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

public fun buildJson(build: JsonBuilder.() -> Unit): JSONObject = JsonBuilder().build(build)
