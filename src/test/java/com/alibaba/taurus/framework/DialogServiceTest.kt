/*
 * Checks the extension DialogService taken from the registered ServiceFactory. safeShow displays
 * an ordinary dialog. createProgressDialog builds a ProgressDialog with the given message and
 * cancelable flag. Once the activity is finishing, safeHide leaves a showing dialog as it is.
 */
package com.alibaba.taurus.framework

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import com.alibaba.android.dingtalk.extension.service.DialogService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceFactory
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class DialogServiceTest {

    // The extension dialog service shows a dialog and leaves it alone when its page is finishing
    @Test
    fun showsDialogsAndKeepsThemOnFinishingPages() {
        // Both !! operators fail the test if the factory or the dialog service is not registered.
        val dialogs = ServiceLocator2.get(ServiceFactory::class.java)!!.getService(DialogService::class.java)!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = AlertDialog.Builder(activity).setMessage("m").create()
        dialogs.safeShow(activity, dialog)
        assertTrue(dialog.isShowing)

        // The false argument is the cancelable flag, as the assertion further down confirms.
        val progress = dialogs.createProgressDialog(activity, false, "wait")
        dialogs.safeShow(activity, progress)
        assertEquals("wait", shadowOf(progress as ProgressDialog).message)
        assertFalse(shadowOf(progress).isCancelable)

        // Under Robolectric, finish() only marks the activity as finishing; the dialog's window
        // stays attached.
        activity.finish()
        dialogs.safeHide(activity, dialog)
        assertTrue(dialog.isShowing)
    }
}
