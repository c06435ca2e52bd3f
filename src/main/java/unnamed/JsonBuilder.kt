package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject

/** The JSON builder DSL of the meeting messages. */
object JsonDsl {
    fun buildJson(build: JsonBuilder.() -> Unit): JSONObject = JsonBuilder().build(build)

    /** Receiver of buildJson: puts keys into a fastjson object. */
    class JsonBuilder {
        private val json = JSONObject()

        fun put(key: String, value: Any?) {
            json[key] = value
        }

        /** Puts a JSON text as a nested value rather than as a string. */
        fun putRaw(key: String, value: String?) {
            json[key] = if (value.isNullOrEmpty()) null else JSON.parseObject(value)
        }

        fun nestedJson(block: JsonBuilder.() -> Unit): JSONObject = JsonBuilder().build(block)

        @Suppress("UNCHECKED_CAST")
        fun <T> obj(block: T.() -> Unit): JSONObject = JsonBuilder().build(block as JsonBuilder.() -> Unit)

        fun build(block: JsonBuilder.() -> Unit): JSONObject {
            block()
            return json
        }
    }
}

typealias JsonBuilder = JsonDsl.JsonBuilder

typealias MessageBuilder = JsonDsl.JsonBuilder
