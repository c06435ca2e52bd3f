/*
 * Opens previews through the started documents module and reads which activity was launched on the
 * application. While online preview-edit is off, a .docx goes to the download dialog. Once the
 * tenant config turns it on, the preview page opens, and a .zip also lands there. The config entry
 * is removed after each test.
 */
package com.alibaba.taurus.disk

import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo
import com.alibaba.taurus.cdocuments.localpreview.DocDownloadDialogActivity
import com.alibaba.taurus.cdocuments.ui.activity.CDocumentsPreviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.CDocumentsInterfaceManager
import unnamed.CDocumentsServiceImpl
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.DocumentService
import unnamed.ServiceLocator2

/** The started cloud documents module opens a preview online, or through the download dialog. */
@RunWith(RobolectricTestRunner::class)
class CDocumentsServiceTest {

    @After
    fun restore() {
        ConfigRepository.getInstance().remove("tenant_config", "is_online_preview_edit_enabled")
    }

    private fun file(name: String) = SpaceFileDo().apply { fileName = name; mediaId = "m"; fileSize = "10" }

    /**
     * Returns the class name of the next started activity, or null if none was started.
     */
    private fun openedScreen(name: String): String? {
        CDocumentsInterfaceManager.openPreview(PreviewModel.create(file(name), "preview", "dingdisk"))
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
    }

    @Test
    fun previewOpensOnlineOrThroughDownloadDialog() {
        assertTrue(CDocumentsInterfaceManager.started)
        // The documents service in ServiceLocator2 must be the module's own implementation.
        assertTrue(ServiceLocator2.get(DocumentService::class.java) is CDocumentsServiceImpl)

        assertEquals(DocDownloadDialogActivity::class.java.name, openedScreen("a.docx"))

        // Putting the flag into tenant_config here changes where the very next preview opens.
        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "is_online_preview_edit_enabled", "true", ""))
        assertEquals(CDocumentsPreviewActivity::class.java.name, openedScreen("a.docx"))
        // neither online nor locally readable: the preview page's fallback
        assertEquals(CDocumentsPreviewActivity::class.java.name, openedScreen("a.zip"))
    }
}
