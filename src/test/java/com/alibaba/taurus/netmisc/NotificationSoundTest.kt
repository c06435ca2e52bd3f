package com.alibaba.taurus.netmisc

import android.os.Build
import com.alibaba.taurus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import unnamed.BaseSoundSetting
import unnamed.ServiceLocator2
import unnamed.SoundChannel
import unnamed.UserSettingsStore

/** Job 17.12: the notification sound channels the Application registers, read from the user's settings. */
@RunWith(RobolectricTestRunner::class)
class NotificationSoundTest {

    private val sdk = Build.VERSION.SDK_INT

    @After
    fun tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        ServiceLocator2.get(BaseSoundSetting::class.java)?.setChannel1(null, null)
    }

    @Test
    fun channelsFollowTheUserSoundSettings() {
        val setting = ServiceLocator2.get(BaseSoundSetting::class.java)!!
        UserSettingsStore.setNotificationSound(1, 2)
        UserSettingsStore.setNotificationVibrate(1, false)
        // From Android O on the system keeps the channels.
        assertNull(setting.getChannel1())

        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 25)
        assertEquals(SoundChannel(2, false), setting.getChannel1())
        assertEquals("android.resource://com.alibaba.taurus/" + R.raw.sound_ding_default, setting.getSoundUri(1, 2).toString())
    }
}
