/*
 * Opens the chat page for conversation "c1" and checks what each send path writes to user 7's
 * message service: images, typed text, picked files and links turned into cards. signIn resets the
 * engine and registers the conversation before page() builds the activity. signOut clears
 * LinkCardServer's static card map and parse counter and resets the engine, since all of them
 * outlive a single test. Results are read straight from store, not from the views.
 */
package com.alibaba.taurus.chat

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.os.Looper
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMsgService
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.dingtalk.sharebase.idl.ShareModel
import com.alibaba.wukong.im.MessageContent
import com.alibaba.taurus.AppLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.LinkCardServer
import unnamed.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** What the chat page sends goes through the image upload and the link-card conversion. */
@RunWith(RobolectricTestRunner::class)
class ChatSendTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var store: AIMMsgService

    @Before
    fun signIn() {
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("c1", 2, 3).apply { tag = 1L })
        store = manager.GetMsgService()
    }

    @After
    fun signOut() {
        LinkCardServer.cards.clear()
        LinkCardServer.parsed = 0
        AIMEngine.GetAIMEngine().Reset()
    }

    /**
     * Uses an explicit intent, skipping route resolution, and runs setup; callers idle the looper
     * themselves when they need posted work done.
     */
    private fun page(): ChatMsgActivity = Robolectric.buildActivity(ChatMsgActivity::class.java,
        Intent(app, ChatMsgActivity::class.java).putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, "c1")).setup().get()

    /** A picture is validated and uploaded; the sent message names the media id, not the local file. */
    @Test
    fun pictureIsUploadedBeforeSending() {
        // ImageIO writes a real, decodable 10 by 10 PNG so the image can pass validation.
        val png = File(app.cacheDir, "p.png").also { ImageIO.write(BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", it) }
        val page = page()
        page.sendImage(png.absolutePath)
        shadowOf(Looper.getMainLooper()).idle()
        val image = store.getMessages("c1").single().content.imageContent
        // The sent message must name an uploaded id rather than the local path. Either uploadPath
        // or mediaId must start with "@m"; any() is false when both are null.
        assertTrue(listOf(image.uploadPath, image.mediaId).any { it?.startsWith("@m") == true })

        page.sendImage(File(app.cacheDir, "none.png").absolutePath)
        // The count is checked without idling, so the missing file must be rejected synchronously
        // inside sendImage.
        assertEquals(1, store.getMessages("c1").size)
    }

    /** Typed text goes out through the send button; a picked file is sent as a file message. */
    @Test
    fun inputBoxAndFileEntry() {
        val page = page()
        page.findViewById<EditText>(R.id.chat_input).setText("hello")
        page.findViewById<View>(R.id.chat_send_button).performClick()
        // No idle happens before this check, so the button must store the message synchronously;
        // single() fails if zero or several messages were stored.
        assertEquals("hello", store.getMessages("c1").single().content.textContent.text)

        // The file button is expected to start an ACTION_GET_CONTENT picker; the test skips the
        // picker's result and calls sendFile with a path directly.
        page.findViewById<View>(R.id.chat_file_button).performClick()
        val pick = shadowOf(page).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val file = File(app.cacheDir, "a.pdf").apply { writeBytes(ByteArray(10)) }
        page.sendFile(file.absolutePath)
        // last() is used because the text message from earlier in this test is still stored; the
        // file message is expected to have custom type 6003.
        assertEquals(6003, store.getMessages("c1").last().content.customContent.type)
    }

    /** A bare link is sent as a card holding the fetched data, fetched once; a link the server can't read keeps a usable card. */
    @Test
    fun linkBecomesACardFetchedOnce() {
        // Only this URL has card data on the server; any other URL is unknown to LinkCardServer.
        LinkCardServer.cards["https://a.b/c"] = ShareModel().apply { url = "https://a.b/c"; title = "T"; content = "C"; picUrl = "p" }
        val page = page()
        // Each call returns true when the text is a link to be sent as a card. The same URL twice
        // plus an unknown URL gives three card messages.
        assertTrue(page.sendText("https://a.b/c"))
        assertTrue(page.sendText("https://a.b/c"))
        assertTrue(page.sendText("https://x.y/none"))
        shadowOf(Looper.getMainLooper()).idle()
        // The count is 2 for three sends: the repeated URL is parsed once, and the unknown URL
        // also counts one parse.
        assertEquals(2, LinkCardServer.parsed)
        assertFalse(page.sendText("no link here"))
        // reload rereads the messages so the cards built by the posted work appear in
        // page.messages. take(3) requires the three cards to come first.
        page.reload()
        val cards = page.messages.take(3).map { it.messageContent() as MessageContent.LinkedContent }
        assertEquals(listOf("https://a.b/c", "T", "C", "p"), cards[0].let { listOf(it.url(), it.title(), it.text(), it.picUrl()) })
        // A card's row text is "[Link]" followed by its title.
        assertEquals("[Link]T", page.rowText(page.messages[1]).toString())
        // The unknown URL keeps its own url and takes the generic share-link string as its title.
        assertEquals(listOf("https://x.y/none", app.getString(R.string.dt_im_share_link)), listOf(cards[2].url(), cards[2].title()))
    }
}
