/*
 * Serializes an upload as an identifier plus a nested file object that holds the name, size and
 * created time.
 */
package unnamed

import com.alibaba.fastjson.JSONObject

data class UploadData(private val identifier: String, private val file: UploadFile) : JsonConvertible {
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("identifier", identifier)
            put("file", this@UploadData.file.toJson())
        }
    }

    class UploadFile(
        private val name: String,
        private val size: Number,
        private val createdTime: Number
    ) : JsonConvertible {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("name", name)
                // The qualifier is needed: inside apply, a bare size would resolve to the
                // JSONObject's entry count, not this file's size.
                put("size", this@UploadFile.size)
                put("createdTime", createdTime)
            }
        }
    }

}
