package unnamed

import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo

/**
 *  文档相关接口抽象
 */
interface DocumentService {
    /**
     * 打开文档浏览，包括在线浏览和已下载文件浏览
     * @param previewModel 预览所需数据
     */
    fun openPreview(previewModel: PreviewModel)


    /**
     * 是否开启在线浏览功能
     */
    fun isOnlinePreviewEnabled(): Boolean

    /**
     * 是否开启在线编辑功能
     */
    fun isOnlineEditEnabled(): Boolean

    /**
     * 是否支持某一文档预览功能的判断
     */
    fun isPreviewSupported(spaceFileDo: SpaceFileDo): Boolean

    /**
     * 是否允许下载
     */
    fun isDownloadAllowed(spaceFileDo: SpaceFileDo): Boolean

    /**
     * 是否允许保存图片
     */
    fun isPicDownloadEnabled(): Boolean
}
