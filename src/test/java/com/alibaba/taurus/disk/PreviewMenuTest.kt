/*
 * Checks the document preview page for a chat file. The menu ids OperateMenuBuilder picks depend
 * on the business source, the permissions and the disable_disk config, with overflow items going
 * into a separate list. The download button switches its label while a download runs. It also
 * reacts only to its own file's preview events, not to another file's success on the shared
 * PreviewManager. @After clears the config and the PreviewManager callbacks, because both are
 * shared across tests.
 */
package com.alibaba.taurus.disk

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.dinggov.ui.actionsheet.item.BaseActionItem
import com.alibaba.taurus.R
import com.alibaba.taurus.cdocuments.api.model.PreviewModel
import com.alibaba.taurus.cdocuments.api.model.SpaceFileDo
import com.alibaba.taurus.cdocuments.menus.MenuContext
import com.alibaba.taurus.cdocuments.ui.activity.CDocumentsPreviewActivity
import com.alibaba.taurus.disk.interfaze.model.DentryPermission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.DiskApi
import unnamed.InMemoryMediaServer
import unnamed.PreviewManager
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.OperateMenuBuilder
import unnamed.SaveToDiskMenuHandler
import unnamed.MenuHandlerFactory

/** The preview page's bottom bar and its menus, by business source and permissions. */
@RunWith(RobolectricTestRunner::class)
class PreviewMenuTest {

    @After
    fun restore() {
        ConfigRepository.getInstance().remove("app_config", "disable_disk")
        PreviewManager.instance.clearCallbacks()
    }

    /**
     * This is a .docx chat file with media id "m9" and source "im_chat_detail". That media id is
     * never put on the in-memory server, so any download of it fails.
     */
    private fun chatFile() = PreviewModel.create(SpaceFileDo().apply { fileName = "a.docx"; mediaId = "m9" }, "preview", "im_chat_detail")

    @Test
    fun menusFollowSourceAndPermissions() {
        val more = ArrayList<BaseActionItem>()
        val all = listOf(DentryPermission.DOWNLOAD, DentryPermission.EDIT, DentryPermission.SHARE)
        // no online edit session (resp null): download, forward, save to drive; history goes to the sheet
        assertEquals(listOf(10, 50, 70), OperateMenuBuilder.buildMenuIds(more, MenuContext(chatFile()), all, null))
        // Items that do not get a bar id are added to more; here that is only the history entry.
        assertEquals(listOf("History versions"), more.map { it.text })
        assertTrue(MenuHandlerFactory.getHandler(70) is SaveToDiskMenuHandler)

        ConfigRepository.getInstance().put(ConfigEntity("app", "app_config", "disable_disk", "true", ""))
        more.clear()
        // The config is read when menus are built, with no refresh call. With disable_disk set, id
        // 70 gives way to 80 while 10 and 50 stay.
        assertEquals(listOf(10, 50, 80), OperateMenuBuilder.buildMenuIds(more, MenuContext(chatFile()), all, null))
    }

    @Test
    fun bottomBarOffersDownloadThenShowsProgress() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CDocumentsPreviewActivity::class.java).putExtra("preview_model", chatFile())
        val activity = Robolectric.buildActivity(CDocumentsPreviewActivity::class.java, intent).setup().get()
        val button = activity.findViewById<TextView>(R.id.local_preview_btn)
        assertEquals("Download", button.text.toString())
        // performClick returns true because the button has a click listener. The label has already
        // changed before the main looper is run.
        assertTrue(button.performClick())
        assertEquals("Downloading…", button.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun downloadHearsOnlyItsOwnFile() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CDocumentsPreviewActivity::class.java).putExtra("preview_model", chatFile())
        val button = Robolectric.buildActivity(CDocumentsPreviewActivity::class.java, intent).setup().get().findViewById<TextView>(R.id.local_preview_btn)
        val ended = CopyOnWriteArrayList<String>()
        PreviewManager.instance.addCallback(object : PreviewManager.PreviewCallback {
            override fun onStart(identifier: String) {}
            override fun onProgress(identifier: String, current: Long, total: Long) {}
            override fun onError(identifier: String, e: Throwable) { ended.add("error") }
            override fun onSuccess(identifier: String, path: String) { ended.add("success") }
        })
        // This only sleeps and never pumps the main looper, so the error and success events must
        // reach the callback without main-looper work.
        fun waitFor(event: String) {
            val end = System.currentTimeMillis() + 10000
            while (event !in ended && System.currentTimeMillis() < end) Thread.sleep(20)
        }
        // The chat file's media is not on the server: its download fails; meanwhile a drive file is previewed.
        button.performClick()
        // Waiting for the chat file's failure first means the later success can only come from the
        // drive file.
        waitFor("error")
        val mediaId = InMemoryMediaServer.put("other".toByteArray())
        PreviewManager.instance.startPreview(DiskApi.addDentry("s", "0", "b.txt", mediaId, "", 5L).data()!!)
        waitFor("success")
        shadowOf(Looper.getMainLooper()).idle()
        // Running the main looper applies any pending UI updates. The label must be back to
        // "Download" after the failure, and the drive file's success must not have changed it.
        assertEquals("Download", button.text.toString())
    }
}
