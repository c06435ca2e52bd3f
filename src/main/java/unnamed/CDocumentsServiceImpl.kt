/*
 * Implements DocumentService by deciding which screen opens a file and by answering feature
 * switches. Each switch reads a remote config value through DocHelper, falls back to a local
 * boolean resource, and is read again on every call. Online preview also needs the module started,
 * and editing needs online preview as well. Whether a file can be shown comes first from
 * FileTypeChecker categories and then from a LocalDocModule looked up in ServiceLocator2.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo
import com.alibaba.taurus.cdocuments.localpreview.DocDownloadDialogActivity
import com.alibaba.taurus.cdocuments.ui.activity.CDocumentsPreviewActivity
import com.alibaba.taurus.docinterface.Document
import java.util.Locale

class CDocumentsServiceImpl : DocumentService {
    private val tag = "CDocumentsServiceImpl"
    /**
     * Starts from the local resource default, then the init block overwrites it with the remote
     * value; isOnlinePreviewEnabled overwrites it again on each call, so the field holds only the
     * last read.
     */
    private var previewEnabled = ConfigReader.getBoolean(
        Resources2.bool.cdocument_online_preview_enable_default, false
    )
    private var editEnabled = ConfigReader.getBoolean(
        Resources2.bool.cdocument_online_edit_feature_enable_default, false
    )

    init {
        previewEnabled = DocHelper.getBooleanRemoteConfig(
            "is_online_preview_edit_enabled",
            previewEnabled
        )
    }

    /**
     * spaceFileDo must be non-null, since the !! throws otherwise. The file opens in online
     * preview when that is switched on and the type is previewable. Otherwise, for a supported
     * type, files over the DocHelper size limit still open the preview activity while others open
     * the download dialog, with a missing size passed as "0". Any other file also goes to the
     * preview activity.
     */
    override fun openPreview(previewModel: PreviewModel) {
        // 在线预览优先，在线预览不支持则降级到原下载模式查看
        if (isOnlinePreviewEnabled() && CDocumentsInterfaceManager.isPreviewable(previewModel.spaceFileDo!!)) {
            CDocumentsLog.logDebug(tag, "support online preview")
            CDocumentsPreviewActivity.start(previewModel, AppContextHolder.getAppContext())
        } else if (isPreviewSupported(previewModel.spaceFileDo!!)) {
            CDocumentsLog.logDebug(tag, "support local preview")
            // 检测文件大小
            if (previewModel.spaceFileDo != null && DocHelper.isFileTooLarge(previewModel.spaceFileDo.fileSize ?: "0")) {
                CDocumentsPreviewActivity.start(previewModel, AppContextHolder.getAppContext())
            } else {
                DocDownloadDialogActivity.start(previewModel, AppContextHolder.getAppContext())
            }
        } else {
            CDocumentsPreviewActivity.start(previewModel, AppContextHolder.getAppContext())
        }
    }

    override fun isDownloadAllowed(spaceFileDo: SpaceFileDo): Boolean {
        // All three switches are read on each call though only one is returned; the file category
        // picks which: 214 returns the picture switch, 215 the video switch, and any other
        // category the document switch.
        val isDocDownload = DocHelper.getBooleanRemoteConfig(
            "is_doc_download_enabled",
            ConfigReader.getBoolean(Resources2.bool.cdocument_doc_download_enable_default, false)
        )
        val isPicDownLoad = DocHelper.getBooleanRemoteConfig(
            "is_pic_download_enabled",
            ConfigReader.getBoolean(Resources2.bool.cdocument_pic_download_enable_default, false)
        )
        val isVideoDownLoad = DocHelper.getBooleanRemoteConfig(
            "is_video_download_enabled",
            ConfigReader.getBoolean(Resources2.bool.cdocument_video_download_enable_default, false)
        )
        // 214: 图片, 215: 视频
        return if (FileTypeChecker.getFileCategory(spaceFileDo.fileName, spaceFileDo.extension) == 214) {
            isPicDownLoad
        } else if (FileTypeChecker.getFileCategory(spaceFileDo.fileName, spaceFileDo.extension) == 215) {
            isVideoDownLoad
        } else {
            return isDocDownload
        }
    }

    override fun isPicDownloadEnabled(): Boolean {
        val isPicDownLoad = DocHelper.getBooleanRemoteConfig(
            "is_pic_download_enabled",
            ConfigReader.getBoolean(Resources2.bool.cdocument_pic_download_enable_default, false)
        )
        return isPicDownLoad
    }

    override fun isOnlinePreviewEnabled(): Boolean {
        previewEnabled = DocHelper.getBooleanRemoteConfig(
            "is_online_preview_edit_enabled",
            ConfigReader.getBoolean(
                Resources2.bool.cdocument_online_preview_enable_default, false
            )
        )
        return CDocumentsInterfaceManager.started && previewEnabled
    }

    override fun isOnlineEditEnabled(): Boolean {
        editEnabled = DocHelper.getBooleanRemoteConfig(
            "is_online_edit_enabled",
            ConfigReader.getBoolean(
                Resources2.bool.cdocument_online_edit_feature_enable_default, false
            )
        )
        // Calls isOnlinePreviewEnabled, which reads the preview switch again and checks that the
        // module started, so edit is never reported on without preview.
        return isOnlinePreviewEnabled() && editEnabled
    }

    /**
     * 是否支持预览
     * step1 文件类型是否直接支持预览
     * step2 是否本地文件支持预览
     */
    override fun isPreviewSupported(spaceFileDo: SpaceFileDo): Boolean {
        // A file in category 214, 215 or 216 is reported as supported without asking the local
        // module.
        if (isOnlineDocType(spaceFileDo)) {
            return true
        }
        return isLocalDocSupported(spaceFileDo)
    }

    private fun isOnlineDocType(sfd: SpaceFileDo): Boolean {
        return (FileTypeChecker.getFileCategory(sfd.fileName, sfd.extension) == 214)
                || (FileTypeChecker.getFileCategory(sfd.fileName, sfd.extension) == 216)
                || (FileTypeChecker.getFileCategory(sfd.fileName, sfd.extension) == 215)
    }

    private fun isLocalDocSupported(sfd: SpaceFileDo?): Boolean {
        if (sfd == null) {
            CDocumentsLog.logError(tag, "file info is null")
            return false
        }
        if (TextUtils.isEmpty(sfd.fileName) && TextUtils.isEmpty(sfd.extension)) {
            CDocumentsLog.logError(tag, "file name and extension is null")
            return false
        }
        CDocumentsLog.logDebug(tag, "file info = ${sfd.fileName},${sfd.extension}")
        val doc = Document().apply {
            filePath = sfd.fileName
        }
        // The extension field wins. Otherwise the type is the text after the last dot of fileName,
        // lowercased, and fileName is non-empty here because of the check above. For example,
        // "report.final.PDF" gives "pdf". A name with no dot gets index 0 from lastIndexOf
        // returning -1, so the type is the whole name lowercased.
        if (!TextUtils.isEmpty(sfd.extension)) {
            doc.type = sfd.extension!!.lowercase(Locale.getDefault())
        } else {
            // 解析后缀名 file.name.xxxx, 最后一个点后的字符串就是后缀名
            var index: Int = doc.filePath.lastIndexOf(".") + 1
            doc.type = doc.filePath.substring(index).lowercase(Locale.getDefault())
        }
        // With no LocalDocModule registered, the file is treated as unsupported instead of
        // throwing.
        val localDocModule = ServiceLocator2.getService(LocalDocModule::class.java)
        if (localDocModule == null) {
            CDocumentsLog.logError(tag, "local preview doc module not exist")
            return false
        }
        return localDocModule.isDocSupported(doc)
    }

}
