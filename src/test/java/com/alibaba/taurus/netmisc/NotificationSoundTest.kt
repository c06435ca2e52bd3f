/*
 * Reads the BaseSoundSetting registered in ServiceLocator2. It checks that sound and vibrate
 * choices written to UserSettingsStore appear in that setting's channel, in its sound uri, and in
 * the channel kept by the system NotificationManager. tearDown resets channel 1 to null so later
 * tests start without a chosen sound.
 */
package com.alibaba.taurus.netmisc

import android.app.NotificationManager
import com.alibaba.taurus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.BaseSoundSetting
import unnamed.ServiceLocator2
import unnamed.SoundChannel
import unnamed.UserSettingsStore

/** The notification sound channels the Application registers, read from the user's settings. */
@RunWith(RobolectricTestRunner::class)
class NotificationSoundTest {

    @After
    fun tearDown() {
        ServiceLocator2.get(BaseSoundSetting::class.java)?.setChannel1(null, null)
    }

    @Test
    fun channelsFollowTheUserSoundSettings() {
        val setting = ServiceLocator2.get(BaseSoundSetting::class.java)!!
        UserSettingsStore.setNotificationSound(1, 2)
        UserSettingsStore.setNotificationVibrate(1, false)
        assertEquals(SoundChannel(2, false), setting.getChannel1())
        // getSoundUri(1, 2) resolves to the raw resource sound_ding_default of this package.
        assertEquals("android.resource://com.alibaba.taurus/" + R.raw.sound_ding_default, setting.getSoundUri(1, 2).toString())

        // the system keeps the channel with that sound, without vibration
        val system = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
            .getNotificationChannel("sound_1_2")
        assertEquals(setting.getSoundUri(1, 2), system.sound)
        assertFalse(system.shouldVibrate())
    }
}
