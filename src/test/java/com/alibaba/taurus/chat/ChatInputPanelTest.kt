/*
 * Exercises the chat page's add panel: opening the footer, picking a picture from the album, and
 * shooting with the camera. Both send paths must end with exactly one image message in the store
 * whose upload path or media id starts with "@m". Before each test the engine is reset, user 7
 * signed in, conversation "c1" registered, and its message service kept in store for the final
 * check. openFooter is the shared entry point: it builds the chat page, clicks "+" and advances
 * the looper so the footer has opened before a test clicks its entries. Teardown removes the
 * cloud-doc flag and resets the engine.
 */
package com.alibaba.taurus.chat

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMsgService
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.media.camera.CameraActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.R
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/** The chat page's input panel; "+" opens its footer of add-app entries. */
@RunWith(RobolectricTestRunner::class)
class ChatInputPanelTest {

    /**
     * A getter, so each use reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Message service of user 7. The page's sends land here, and sentPictureUploaded reads from
     * it.
     */
    private lateinit var store: AIMMsgService

    @Before
    fun signIn() {
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("c1", 1, 2))
        store = manager.GetMsgService()
    }

    @After
    fun signOut() {
        // The config repository outlives a test, so the flag put by the album test is removed
        // here.
        ConfigRepository.getInstance().remove("tenant_config", "is_cloud_doc_enabled")
        AIMEngine.GetAIMEngine().Reset()
    }

    private fun openFooter(): ChatMsgActivity {
        val page = Robolectric.buildActivity(ChatMsgActivity::class.java,
            Intent(app, ChatMsgActivity::class.java).putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, "c1")).setup().get()
        page.findViewById<View>(R.id.chat_add_button).performClick()
        // Advances the main looper clock by 300 ms, so tasks the click posted with a delay up to
        // that have run before callers inspect the footer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return page
    }

    /** The opened footer shows the online-doc guide once; a picked picture (a content address) is uploaded and sent. */
    @Test
    fun footerShowsGuideAndSendsAPickedPicture() {
        // The cloud-doc tenant flag is set before the page opens. With it on, the footer is
        // expected to show the online-doc guide dialog.
        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "is_cloud_doc_enabled", "true", ""))
        val page = openFooter()
        // Compared with true rather than passed to assertTrue, so a missing dialog (null) fails as
        // well.
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)

        page.findViewById<View>(R.id.chat_app_album).performClick()
        // Captures the picker intent along with its request code. receiveResult below needs both
        // to route the answer back to the page.
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals("image/*", pick.intent.type)
        // Writes a real 10×10 PNG, so whatever decodes the picked stream gets valid image bytes.
        val png = File(app.cacheDir, "p.png").also { ImageIO.write(BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", it) }
        // The picker answers with a content address, as pickers do.
        val picked = Uri.parse("content://media/external/images/media/42")
        // Binds the content URI to the PNG's stream, so reads of that URI through the content
        // resolver return the file.
        shadowOf(app.contentResolver).registerInputStream(picked, png.inputStream())
        // Delivers RESULT_OK with the URI as data, like a picker returning one chosen picture.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        // Runs the work the result posted (reading, uploading, sending) before checking the store.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sentPictureUploaded())
    }

    /** The camera entry opens the camera; its shot is sent to the chat as a picture. */
    @Test
    fun cameraShotIsSent() {
        val page = openFooter()
        page.findViewById<View>(R.id.chat_app_camera).performClick()
        // The camera is built from the intent the page started, so it gets the page's extras.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        camera.findViewById<View>(R.id.camera_shutter).performClick()
        // Lets the shot finish before the send button is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        camera.findViewById<View>(R.id.camera_send).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Sending is expected to close the camera.
        assertTrue(camera.isFinishing)
        assertTrue(sentPictureUploaded())
    }

    private fun sentPictureUploaded(): Boolean =
        store.getMessages("c1").single().content.imageContent.run { listOf(uploadPath, mediaId) }.any { it?.startsWith("@m") == true }
}
