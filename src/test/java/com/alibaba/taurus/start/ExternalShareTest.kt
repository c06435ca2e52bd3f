/*
 * Checks ExternalShareProcessor on a text/plain send. The first handling shows a dialog with the
 * shared text and reports true. The same intent relaunched from recents is declined. handle
 * returns null if the processor never calls back.
 */
package com.alibaba.taurus.start

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.ExternalShareProcessor
import unnamed.ProcessorInterface

/** Text shared from another app opens the share screen, unless relaunched from recents. */
@RunWith(RobolectricTestRunner::class)
class ExternalShareTest {

    private fun handle(activity: Activity, intent: Intent): Boolean? {
        var result: Boolean? = null
        ExternalShareProcessor.handle(activity, intent, object : ProcessorInterface.ProcessCallback {
            override fun onResult(result2: Boolean) {
                result = result2
            }
        })
        return result
    }

    @Test
    fun sharedTextOpensTheShareScreenOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello")
        assertEquals(true, handle(activity, send))
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("hello", shadowOf(dialog).message.toString())

        // Clearing the latest dialog means the null check below proves that no new dialog was
        // shown.
        ShadowAlertDialog.reset()
        // A copy of the intent flagged as launched from history reports false.
        assertEquals(false, handle(activity, Intent(send).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)))
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}
