/*
 * Loads the optional cloud document module by reflection and exposes static checks that combine
 * three inputs: whether the module started, the feature switches of the DocumentService in
 * ServiceLocator2, and the file-type rules of FileTypeChecker. startModule must run before the
 * gating checks, because isPreviewable and isEditable return false while started is false. Each
 * check that goes through DocumentService returns false when no such service is registered.
 */
package unnamed

import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo
import java.lang.reflect.Method

object CDocumentsInterfaceManager {
    @JvmStatic
    var enabled = true
        private set

    /**
     * Set only by a successful startModule; read by the checks below and by
     * CDocumentsServiceImpl.isOnlinePreviewEnabled.
     */
    @JvmStatic
    var started = false
        private set

    fun startModule() {
        // Any Exception, such as ClassNotFoundException when the activator class is absent, is
        // logged at verbose level and leaves started false, so the app keeps running without the
        // module.
        try {
            val activatorClass = Class.forName("com.alibaba.taurus.cdocuments.core.CDocumentsActivator")
            val constructor = activatorClass.getDeclaredConstructor()
            val method: Method = activatorClass.getDeclaredMethod("start", Map::class.java)
            method.invoke(constructor.newInstance(), null)  //调用方法
            started = true
        } catch (e: Exception) {
            CDocumentsLog.logVerboseWithThrowable("CDocumentsInterfaceManager", "not include cloud document module", e)
        }
    }

    @JvmStatic
    fun openPreview(previewModel: PreviewModel) {
        ServiceLocator2.getService(DocumentService::class.java)?.openPreview(previewModel)
    }

    @JvmStatic
    fun isOnlinePreviewEnabled(): Boolean {
        return ServiceLocator2.getService(DocumentService::class.java)?.isOnlinePreviewEnabled() ?: false
    }

    @JvmStatic
    fun isOnlineEditEnabled(): Boolean {
        return ServiceLocator2.getService(DocumentService::class.java)?.isOnlineEditEnabled() ?: false
    }

    @JvmStatic
    fun isPreviewable(spaceFileDo: SpaceFileDo): Boolean {
        if (started.not()) {
            //module not install
            return false
        }

        if (isOnlinePreviewEnabled().not()) {
            //config disable
            return false
        }

        return FileTypeChecker.isPreviewable(spaceFileDo.fileName, spaceFileDo.extension)
    }

    /**
     * The checks run in order: module started, then the preview switch, then the edit switch, and
     * only then the file type, so editing needs preview to be enabled too.
     */
    @JvmStatic
    fun isEditable(spaceFileDo: SpaceFileDo): Boolean {
        if (started.not()) {
            return false
        }

        if (isOnlinePreviewEnabled().not()) {
            //config disable
            return false
        }

        if (isOnlineEditEnabled().not()) {
            //config disable
            return false
        }

        return FileTypeChecker.isEditable(spaceFileDo.fileName, spaceFileDo.extension)
    }

    @JvmStatic
    fun isPreviewSupported(spaceFileDo: SpaceFileDo): Boolean {
        return ServiceLocator2.getService(DocumentService::class.java)?.isPreviewSupported(spaceFileDo) ?: false
    }

    @JvmStatic
    fun isDownloadEnabled(spaceFileDo: SpaceFileDo): Boolean {
        return ServiceLocator2.getService(DocumentService::class.java)?.isDownloadAllowed(spaceFileDo) ?: false
    }

    @JvmStatic
    fun isPicDownloadEnabled(): Boolean {
        return ServiceLocator2.getService(DocumentService::class.java)?.isPicDownloadEnabled() ?: false
    }

    @JvmStatic
    fun isPicDownloadAllowed(): Boolean {
        return ServiceLocator2.getService(DocumentService::class.java)?.isPicDownloadEnabled() ?: false
    }

}
