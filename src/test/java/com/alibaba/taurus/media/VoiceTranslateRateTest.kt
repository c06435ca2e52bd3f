/*
 * Builds the rating model for an audio message from a VoiceTranslateManager and checks that it
 * takes the transcript, the audio duration, the main organisation and the im scene. The second
 * test signs a user in and stores a conversation and a local audio message in the shared AIM
 * engine. It then opens the chat page on that conversation and inspects the to-text views of the
 * first list row. The @After hook resets the main organisation and the engine, since later tests
 * share both.
 */
package com.alibaba.taurus.media

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.OrgObject
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.MessageBuilder
import android.content.Intent
import android.view.View
import android.widget.ListView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.taurus.AppLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ConversationManager2
import unnamed.R
import unnamed.VoiceTranslateRateModel

/** The transcription rating carries the audio's text, duration and the user's main organisation. */
@RunWith(RobolectricTestRunner::class)
class VoiceTranslateRateTest {

    @After
    fun clearOrg() {
        ContactInterface.getInterfaceImpl().currentUserMainOrg = null
        AIMEngine.GetAIMEngine().Reset()
    }

    @Test
    fun ratingCarriesTranscriptionOfTheAudio() {
        ContactInterface.getInterfaceImpl().currentUserMainOrg = OrgObject().apply { orgId = 9L }
        val audio = IMEngine.getIMService(MessageBuilder::class.java).buildAudioMessage("/a.amr", 3000L, emptyList())
        val manager = VoiceTranslateManager()
        // The stored result is what the model later reads as originalText.
        manager.putTranslateResult(audio, VoiceTranslateManager.TranslateResult("hi", true))

        // create draws on three sources: the text stored in the manager, the message's 3000 ms
        // duration and the organisation set on ContactInterface.
        val model = VoiceTranslateRateModel.create(manager, audio)

        assertEquals("hi", model.originalText)
        assertEquals(3000L, model.duration)
        assertEquals(9L, model.mainOrgId)
        assertEquals("im", model.scene)
        // The app keeps one transcriber
        assertSame(unnamed.VoiceTranscriberProvider.getTranscriber(), unnamed.VoiceTranscriberProvider.getTranscriber())
    }

    /** No code submits a rating, so the chat's audio row shows its to-text tip without the Rate control. */
    @Test
    fun audioRowShowsNoRateControl() {
        // Resetting first keeps conversations from earlier tests out of the list.
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        // The conversation goes into the service of user 7, the same id that signIn uses, so the
        // chat page can find c1.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation("c1", 2, 3))
        IMEngine.getIMService(MessageBuilder::class.java).buildAudioMessage("/a.amr", 3000L, emptyList())
            .sendToLocal(ConversationManager2.getInstance().getConversation("c1")!!, null)
        val app = RuntimeEnvironment.getApplication()
        val page = Robolectric.buildActivity(ChatMsgActivity::class.java, Intent(app, ChatMsgActivity::class.java)
            .putExtra(ChatMsgBaseActivity.EXTRA_CONVERSATION_ID, "c1")).setup().get()
        val list = page.findViewById<ListView>(R.id.chat_message_list)
        // Asking the adapter for a fresh row view checks the binding without laying out the list.
        val row = list.adapter.getView(0, null, list)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.chatting_auto_audio_to_text_tip_tv).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.chatting_auto_audio_to_text_rate_tv).visibility)
    }
}
