/*
 * Renders a DiskFile as JSON, nesting its createTime, extension, modifiedTime, name and size under
 * a single file key; no other DiskFile fields are written.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.disk.interfaze.model.DiskFile

class DiskFileInfo(private val file: DiskFile) : JsonConvertible {
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("file", JSONObject().apply {
                put("createTime", file.createTime)
                put("extension", file.extension)
                put("modifiedTime", file.modifiedTime)
                put("name", file.name)
                put("size", file.size)
            })
        }
    }
}
