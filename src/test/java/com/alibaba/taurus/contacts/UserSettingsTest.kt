/*
 * Checks under Robolectric that the UserSettings obtained from ServiceLocator2 reflects font and
 * efficient-mode changes made through UserSettingsStore, and that enabling efficient mode sends a
 * local broadcast. A receiver registered for the efficient-mode action appends each action it gets
 * to a shared list. tearDown unregisters the receiver, resets the store to SIZE_1 with efficient
 * mode off, and drains the main looper, so the next test starts from those values.
 */
package com.alibaba.taurus.contacts

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.taurus.user.interfaze.bean.FontSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLocator2
import unnamed.UserSettings
import unnamed.UserSettingsStore

/** The registered UserSettings reads what UserSettingsStore writes, and efficient mode is broadcast. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {

    /**
     * Filled by receiver in arrival order; the test expects exactly one entry, so a second
     * broadcast of the action would fail the list assertion.
     */
    private val actions = ArrayList<String?>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            actions.add(intent.action)
        }
    }

    @After
    fun tearDown() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver)
        UserSettingsStore.setFontSettings(FontSettings.SIZE_1)
        UserSettingsStore.disableEfficientMode()
        // Idling here lets anything posted by disableEfficientMode run now instead of leaking into
        // the next test.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun settingsRoundTripThroughTheBridge() {
        val settings = ServiceLocator2.get(UserSettings::class.java)!!
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .registerReceiver(receiver, IntentFilter("intent_action_open_efficient_mode"))

        UserSettingsStore.setFontSettings(FontSettings.SIZE_3)
        assertEquals(FontSettings.SIZE_3, settings.fontSettings)

        assertFalse(settings.isCompact)
        UserSettingsStore.enableEfficientMode()
        // Delivery to the local receiver goes through the main looper, so actions stays empty
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isCompact)
        assertEquals(listOf("intent_action_open_efficient_mode"), actions)

        // The assertion fixes that setting key 7 reads 1 in the state this test leaves behind.
        assertEquals(1, settings.getSettingValue(7))
    }
}
