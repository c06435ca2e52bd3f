// Replacement for the file server's fileForward RPC (in memory): each source media id's bytes are copied in
// InMemoryMediaServer under a new media id; an unknown id gets an empty answer.
package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.taurus.disk.core.model.FileForwardRequest
import com.alibaba.taurus.disk.core.model.FileForwardResponse

object FileForwardServer {
    @JvmStatic
    fun install() {
        LocalHttpClient.route("/r/FileUpload/fileForward") { params ->
            val request = JSON.parseObject(params["body"] ?: "{}", FileForwardRequest::class.java)
            val forwarded = request.mediaId.keys.associateWith { id -> InMemoryMediaServer.get(id)?.let { InMemoryMediaServer.put(it) } ?: "" }
            JSON.toJSONString(FileForwardResponse().apply { mediaId = forwarded })
        }
    }
}
