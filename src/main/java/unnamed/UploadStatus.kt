/*
 * Builds the JSON for an upload's state: an identifier plus a nested status object. That object
 * holds the progress, the finished flag and the media id, and adds encryption metadata and size
 * when they are present.
 */
package unnamed

import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.dingsecret.api.model.EncryptMeta

class UploadStatus(private val identifier: String, private val status: UploadProgress) :
    JsonConvertible {

    class UploadProgress(
        private var progress: Number,
        private var finished: Boolean,
        private var mediaId: String = "",
        private var ext: EncryptMeta? = null,
        private var size: Long = 0L
    ) :
        JsonConvertible {
        override fun toJson(): JSONObject {
            return JSONObject().apply {
                put("progress", progress)
                put("finished", finished)
                put("mediaId", mediaId)
                if (ext != null) {
                    // Encryption metadata is serialized by EncryptMetaSerializer and written only
                    // when ext is set; otherwise the key is absent.
                    put("ext", EncryptMetaSerializer.serialize(ext!!))
                }
                // Qualified because, inside apply, a bare size would resolve to the JSONObject's
                // own entry count.
                val size = this@UploadProgress.size
                // A size of 0, the default, leaves the size key out.
                if (size > 0L) {
                    put("size", size)
                }
            }
        }
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("identifier", identifier)
            put("status", status.toJson())
        }
    }
}
