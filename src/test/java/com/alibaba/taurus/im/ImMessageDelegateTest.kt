/*
 * Checks MessageDelegate, the IM SDK view of engine messages, against the in-memory engine store.
 * Before each test the engine is reset, user 7 signs in, conversation c1 is put in and its message
 * store is kept. stored writes a sent text message into c1 with a chosen id, sender, time and read
 * flag. The tests cover sending and local saving, the recall and read rules for own, old and
 * incoming messages, offset paging, encryption meta becoming extension keys, and engine recalls
 * reaching SDK listeners and the shield preference.
 */
package com.alibaba.taurus.im

import android.content.Context
import android.os.Looper
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgImageContent
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMMsgService
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMUserId
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageBuilder
import com.alibaba.wukong.im.MessageChangeListener
import com.alibaba.wukong.im.MessageService
import com.alibaba.wukong.im.adapter.EncryptCompatibleUtil
import com.alibaba.wukong.im.adapter.MessageDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.alibaba.taurus.AppLogin
import unnamed.AccountHolder
import unnamed.ConversationManager2

/** Engine messages as IM SDK messages, sent, read, recalled and paged. */
@RunWith(RobolectricTestRunner::class)
class ImMessageDelegateTest {

    /**
     * Records the result or error code without waiting, so the tests read it right after each call
     * and need answers to arrive before the call returns.
     */
    private class Answer<T> : Callback<T> {
        var result: T? = null
        var error: String? = null
        var answered = false
        override fun onSuccess(result: T) {
            this.result = result
            answered = true
        }

        override fun onException(code: String, reason: String?) {
            error = code
            answered = true
        }

        override fun onProgress(data: T, progress: Int) {}
    }

    private lateinit var store: AIMMsgService

    @Before
    fun signIn() {
        // Reset clears the engine so messages and conversations from earlier tests do not reach
        // this store.
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("c1", 2, 3))
        store = manager.GetMsgService()
    }

    /**
     * Returns the message as the store holds it; its text is t plus the id, e.g. t3 for id 3.
     */
    private fun stored(mid: String, sender: String, createdAt: Long, read: Boolean = false): AIMMessage = store.putMessage(
        AIMMessage("c1", mid, null, AIMUserId(sender, "d"), 0L, createdAt, 0, 0, null, read, HashMap(), HashMap(), HashMap(),
            AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent("t$mid", null, null), null, null, null, null, null, null, null),
            AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS, false, false, false, false, null, AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null))

    @Test
    fun textMessageIsSentToTheConversation() {
        val conversation = ConversationManager2.getInstance().getConversation("c1")!!
        val message = IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage("hi")
        val answer = Answer<Message>()
        // The answer arrives before sendTo returns, so result and status are checked at once.
        message.sendTo(conversation, answer)

        // The callback gets the same Message object that was sent.
        assertSame(message, answer.result)
        assertEquals(Message.MessageStatus.SENT, message.status())
        assertEquals("hi", store.getMessages("c1").single().content.textContent.text)
        // A new message saved locally is stored in the conversation it is saved to.
        IMEngine.getIMService(MessageBuilder::class.java).buildTextMessage("draft").sendToLocal(conversation, Answer<Void>())
        // The store keeps insertion order: the sent hi, then the local draft.
        assertEquals(listOf("hi", "draft"), store.getMessages("c1").map { it.content.textContent.text })

        // One unit above the maximum video length from AccountHolder, so the send is refused with
        // 101021.
        val video = IMEngine.getIMService(MessageBuilder::class.java)
            .buildCommonVideoMessage("/v.mp4", 1L, null, "mp4", AccountHolder.getMaxVideoDuration() + 1, 1, 1, null)
        val refused = Answer<Message>()
        video.sendTo(conversation, refused)
        assertEquals("101021", refused.error)
    }

    @Test
    fun readAndRecallFollowOwnershipAndTheWindow() {
        // Times are one minute ago, two days ago and now, so the recall window allows a minute-old
        // own message but not a two-day-old one.
        val now = System.currentTimeMillis()
        val own = MessageDelegate.createMessageDelegate(stored("1", "7", now - 60_000L))
        val old = MessageDelegate.createMessageDelegate(stored("2", "7", now - 2 * 86_400_000L))
        val incoming = MessageDelegate.createMessageDelegate(stored("3", "8", now))
        assertTrue(own.canRecall())
        assertFalse(old.canRecall())
        // Message 3 comes from sender 8, not the signed-in 7, so it cannot be recalled even though
        // it is new.
        assertFalse(incoming.canRecall())

        // Reading an incoming message marks both the delegate and the stored engine message.
        incoming.read()
        assertTrue(incoming.isRead())
        assertTrue(store.findMessage("c1", "3").isRead)
        // Reading one's own message leaves its stored read flag false.
        own.read()
        assertFalse(store.findMessage("c1", "1").isRead)
    }

    @Test
    fun offsetMessagesArePagedFromTheEngine() {
        // Ids 1 to 5 are created 1000 ms apart, all already read, all from sender 8.
        val messages = (1..5).map { MessageDelegate.createMessageDelegate(stored("$it", "8", it * 1000L, true)) }
        val answer = Answer<Message>()
        // The engine lists the messages before m5 (m5 itself excluded), so -2 is the second older: m3.
        messages[4].getOffsetMessage(-2, null, false, answer)
        assertEquals(3L, answer.result!!.messageId())

        val missing = Answer<Message>()
        // An offset beyond the four older messages fails with 101001 instead of answering null.
        messages[4].getOffsetMessage(-9, null, false, missing)
        assertEquals("101001", missing.error)
    }

    @Test
    fun encryptionMetaFillsOpenCryptoKeys() {
        // Rebuilds the message as an image whose encryption meta holds inner multimedia JSON
        // marked encrypted, with provider version 2.
        val aim = stored("1", "8", 1L)
        aim.content = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_IMAGE, null, AIMMsgImageContent(), null, null, null, null, null, null)
        aim.extension["encryptionMetas"] = "{\"multimedia\":\"{\\\"encrypted\\\":true,\\\"provider\\\":{\\\"version\\\":\\\"2\\\"}}\"}"
        val message = MessageDelegate.createMessageDelegate(aim)

        // The encrypted flag shows up as open_crypto 1 and the provider version as
        // open_crypto_version 2.
        assertEquals("1", message.extension()["open_crypto"])
        assertEquals("2", message.extension()["open_crypto_version"])
        // Both calls return the same meta object, so it is held rather than rebuilt on each call.
        assertSame(EncryptCompatibleUtil.getEncryptMeta(message), EncryptCompatibleUtil.getEncryptMeta(message))
        // k reaches localExtras, while the MsgTranslateResult key is not written to the stored
        // engine message.
        message.updateLocalExtras(mapOf("k" to "v", "MsgTranslateResult" to "x"))
        assertEquals("v", message.localExtras()["k"])
        assertFalse(store.findMessage("c1", "1").localExtension.containsKey("MsgTranslateResult"))
    }

    @Test
    fun engineRecallReachesMessageListenersAndStoresTheShield() {
        val recalled = ArrayList<Message>()
        // Registered before the recall so the engine's recall event can reach it through
        // MessageService.
        IMEngine.getIMService(MessageService::class.java).addMessageChangeListener(object : MessageChangeListener() {
            override fun onRecallStatusChanged(messages: List<Message>) {
                recalled.addAll(messages)
            }
        })
        // Marks message 42 as shielded in its local extension before it is recalled.
        stored("42", "8", 1L).localExtension["message_is_shield"] = "1"

        store.RecallMessage("c1", "42", object : com.alibaba.android.ark.AIMMsgRecallMsgListener {
            override fun OnSuccess() {}
            override fun OnFailure(error: com.alibaba.android.ark.AIMError?) {}
        })
        // The recall reaches listeners through the main looper, which is idled before checking.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(42L, recalled.single().messageId())
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sp_message_shield", Context.MODE_PRIVATE)
        // The shield is saved under conversation, message id and user id joined by underscores,
        // c1_42_7, with value 1.
        assertEquals(1, prefs.getInt("c1_42_7", 0))
        // The recalled message still resolves its conversation.
        assertNotNull(recalled.single().conversation())
    }
}
