/*
 * Opens the document preview for a disk file described by the JS previewDiskFile call. handle
 * reads the file fields and rejects the call with code 50001 when a required one is empty.
 * Otherwise it fills a SpaceFileDo, passes a PreviewModel to
 * CDocumentsInterfaceManager.openPreview and reports true.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo

class PreviewDiskFileHandler : MessageHandler {
    private val methodNames = ArrayList<String>()

    init {
        methodNames.add("previewDiskFile")
    }

    override fun handle(name: String, context: ApiRequest, callback: ApiCallback?) {
        try {
            val json = context.json()
            val id = json.getString("id")
            val mediaId = json.getString("mediaID")
            val ext = json.getString("ext")
            val fileName = json.getString("name")
            val contentType = json.getString("contentType")
            val extension = json.getString("extension")
            // A missing size becomes 0L, stored as "0"; a missing spaceId becomes "", so the
            // emptiness check below rejects it.
            val size = json.getLong("size") ?: 0L
            val spaceId = json.getString("spaceId") ?: ""
            val cid = json.getString("cId") ?: ""
            if (TextUtils.isEmpty(mediaId) || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(contentType) || TextUtils.isEmpty(spaceId)) {
                Logger3.error("TaurusDisk", "PreviewMethodHandler", "js call previewDiskFile params invalid, mediaID=$mediaId name=$fileName contentType=$contentType")
                callback?.error("50001", "js call previewDiskFile params invalid")
                return
            }
            val fileDo = SpaceFileDo()
            fileDo.dentryId = id
            fileDo.fileSize = size.toString()
            fileDo.fileType = extension
            fileDo.fileName = fileName
            fileDo.spaceId = spaceId
            fileDo.encryptMeta = EncryptMetaHelper.encryptMeta(ext)
            fileDo.cid = cid
            // The source tag follows cId: empty or absent gives "dingdisk", and any other value
            // gives "im_group_file".
            val previewModel = PreviewModel.create(fileDo, "preview", if (TextUtils.isEmpty(cid)) "dingdisk" else "im_group_file")
            CDocumentsInterfaceManager.openPreview(previewModel)
            callback?.success(true)
        } catch (e: Exception) {
            // Any thrown exception, including one from openPreview, reuses code 50001 with its
            // message appended.
            callback?.error("50001", "js call previewDiskFile error" + e.message)
        }
    }

    override fun accepts(name: String): Boolean {
        return methodNames.contains(name)
    }

    override fun getKeys(): List<String> {
        return methodNames
    }
}
