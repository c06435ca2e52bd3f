package com.alibaba.taurus.media18

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.OrgObject
import com.alibaba.android.dingtalkim.models.VoiceTranslateManager
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.MessageBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.VoiceTranslateRateModel

/** 18.16: the transcription rating carries the audio's text, duration and the user's main organisation. */
@RunWith(RobolectricTestRunner::class)
class VoiceTranslateRateTest {

    @After
    fun clearOrg() {
        ContactInterface.getInterfaceImpl().currentUserMainOrg = null
    }

    @Test
    fun ratingCarriesTranscriptionOfTheAudio() {
        ContactInterface.getInterfaceImpl().currentUserMainOrg = OrgObject().apply { orgId = 9L }
        val audio = IMEngine.getIMService(MessageBuilder::class.java).buildAudioMessage("/a.amr", 3000L, emptyList())
        val manager = VoiceTranslateManager()
        manager.putTranslateResult(audio, VoiceTranslateManager.TranslateResult("hi", true))

        val model = VoiceTranslateRateModel.create(manager, audio)

        assertEquals("hi", model.originalText)
        assertEquals(3000L, model.duration)
        assertEquals(9L, model.mainOrgId)
        assertEquals("im", model.scene)
        // 18.16: the app keeps one transcriber
        assertSame(unnamed.VoiceTranscriberProvider.getTranscriber(), unnamed.VoiceTranscriberProvider.getTranscriber())
    }
}
