/*
 * Shows the two ways a manager learns to mute on join, and that both take effect once it joins.
 * updateConfigs reads a JSON config in which autoCloseMic turns on audio mute only.
 * DefaultAvSettingCallback, on a server success, records audio and video mute and calls its own
 * callback later on the main looper. joinOnServer then joins with this prepared manager, whose
 * media connection starts with both muted.
 */
package com.obravex.meeting

import android.os.Looper
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.impl.manager.AMSDKMeetingManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.DefaultAvSettingCallback
import unnamed.EglBaseHolder
import unnamed.MeetingEventAdapter
import unnamed.MeetingManager
import unnamed.MeetingParams
import unnamed.MuteAllCallback

/** Remote mute-on-join defaults, from config or after the server acked them, apply on join. */
@RunWith(RobolectricTestRunner::class)
class MuteOnJoinDefaultsTest {

    @Test
    fun remoteDefaultsApplyOnJoin() {
        val manager = MeetingManager.create() as AMSDKMeetingManagerImpl
        manager.remoteConfigManager.updateConfigs("{\"autoCloseMic\":true}")
        assertTrue(manager.remoteConfigManager.isMuteAudioOnJoin())
        assertFalse(manager.remoteConfigManager.isMuteVideoOnJoin())

        var acked = 0
        val ack = DefaultAvSettingCallback(manager.remoteConfigManager, true, true, object : MuteAllCallback {
            override fun onSuccess() {
                acked++
            }
            override fun onFailure(code: String, message: String?) {}
        })
        ack.onSuccess("{}")
        // Not called yet: the success is posted to the main looper, and only the idle below
        // delivers it.
        assertEquals(0, acked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, acked)

        // The prepared manager is passed in, so the join uses the configs set above instead of
        // creating a new manager.
        joinOnServer(MeetingEventAdapter(), "user-1", manager = manager)
        assertTrue(manager.mediaConnection!!.isAudioMuted)
        assertTrue(manager.mediaConnection!!.isVideoMuted)
    }
}
