package com.alibaba.taurus.start

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.support.v4.content.LocalBroadcastManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.IMIntentProcessor
import unnamed.IntentProcessor
import unnamed.PluginRegistry2

/** 01.12: IM pages opened from a notification or deep link during the launch chain. */
@RunWith(RobolectricTestRunner::class)
class ImDeepLinkTest {
    private val app = RuntimeEnvironment.getApplication()
    private val processor = PluginRegistry2.getPlugins(IntentProcessor::class.java).first { it is IMIntentProcessor }

    private fun process(intent: Intent): Triple<Boolean, Boolean, Intent>? {
        var result: Triple<Boolean, Boolean, Intent>? = null
        processor.process(app, intent) { i, f, it -> result = Triple(i, f, it) }
        return result
    }

    @Test
    fun toSessionSelectsTheConversationListTab() {
        val selected = mutableListOf<String?>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                selected.add(intent.getStringExtra("NAVIGATOR_INDEX"))
            }
        }, IntentFilter("ACTION_NAVIGATOR_SELECT"))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("app://x?to_page=to_session"))
        assertEquals(Triple(true, false, intent), process(intent))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<String?>("conversationList"), selected)

        val plain = Intent(Intent.ACTION_VIEW, Uri.parse("app://x"))
        assertEquals(Triple(false, false, plain), process(plain))
    }

    @Test
    fun toAppOpensItsSchemaAfterASecond() {
        val intent = Intent().putExtra("to_page", "to_App").putExtra("actionSchema", "taurus://app/1")
        assertEquals(Triple(true, false, intent), process(intent))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(Uri.parse("taurus://app/1"), shadowOf(app).nextStartedActivity.data)
    }
}
