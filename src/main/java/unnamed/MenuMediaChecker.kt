package unnamed

import android.text.TextUtils
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo
import java.io.File

/**
 * Whether a file's download entry is replaced ("blocked") by open-with: its copy is already on the
 * device, downloaded into the preview dir or decrypted into the dentry's dir (PathUtils).
 */
object MenuMediaChecker {
    @JvmStatic
    fun isBlocked(mediaId: String?): Boolean {
        if (TextUtils.isEmpty(mediaId)) return false
        return File(PathUtils.previewPath(PathUtils.previewDir(mediaId!!), mediaId)).exists()
    }

    @JvmStatic
    fun isBlocked(spaceFileDo: SpaceFileDo?, mediaId: String?): Boolean {
        val dentryId = spaceFileDo?.dentryId
        val name = spaceFileDo?.fileName
        if (TextUtils.isEmpty(dentryId) || TextUtils.isEmpty(name)) return isBlocked(mediaId)
        return File(PathUtils.decryptPath(PathUtils.decryptDir(dentryId!!), name!!)).exists()
    }
}
