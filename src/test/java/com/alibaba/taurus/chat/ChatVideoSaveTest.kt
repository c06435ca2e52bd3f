/*
 * Seeds the Doraemon cache with four bytes under a video URL and grants the storage permissions.
 * It then opens the video player, clicks its save button, and checks the copied file, the toast
 * and the single audit log entry. The cache write must come before the page is built. The looper
 * idle after the click lets the save finish before the file is read.
 */
package com.alibaba.taurus.chat

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import com.alibaba.android.dingtalkim.video.VideoPlayerActivity
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.cache.Cache
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.HttpService
import unnamed.InMemoryAuditLogServer
import unnamed.ServiceLocator2
import java.io.File

/** The video player's "save to phone" copies the cached video to the phone and tracks it. */
@RunWith(RobolectricTestRunner::class)
class ChatVideoSaveTest {

    @Test
    fun savesCachedVideoFromPlayerPage() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://media.example/v/abc123.mp4"
        val video = byteArrayOf(1, 2, 3, 4)
        (Doraemon.getArtifact("CACHE") as Cache).write(url, video, true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val page = Robolectric.buildActivity(VideoPlayerActivity::class.java,
            VideoPlayerActivity.intent(app, url, "clip", "c1", 7L)).setup().get()
        // The player must carry exactly one menu plugin, and that plugin's item id must be 1;
        // single() and !! fail otherwise.
        assertEquals(1, page.menuPlugins.single().getMenuItem()!!.id)
        val root = page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        // The button is found by position: the second child of the content root's first child.
        val save = root.getChildAt(1) as Button
        assertEquals("Save to phone", save.text.toString())

        save.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The file name is the title "clip" plus ".mp4", placed in the app's external Movies
        // directory.
        val saved = File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip.mp4")
        assertArrayEquals(video, saved.readBytes())
        assertEquals("Video saved to: " + saved.absolutePath, ShadowToast.getTextOfLatestToast())
        val log = (ServiceLocator2.get(HttpService::class.java) as InMemoryAuditLogServer).logs.single()
        assertEquals("VideoDownload", log["logType"])
        // operationObject is the URL's last path segment without its extension: abc123.mp4 gives
        // abc123.
        assertEquals("abc123", log["operationObject"])
        assertTrue(log["detail"]!!.contains("\"operateSuccess\":\"true\""))
    }
}
