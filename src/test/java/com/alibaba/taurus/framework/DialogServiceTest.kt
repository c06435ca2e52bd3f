package com.alibaba.taurus.framework

import android.app.Activity
import android.app.AlertDialog
import com.alibaba.android.dingtalk.extension.service.DialogService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.ServiceFactory
import unnamed.ServiceLocator2

@RunWith(RobolectricTestRunner::class)
class DialogServiceTest {

    // 02.13: the extension dialog service shows a dialog and leaves it alone when its page is finishing
    @Test
    fun showsDialogsAndKeepsThemOnFinishingPages() {
        val dialogs = ServiceLocator2.get(ServiceFactory::class.java)!!.getService(DialogService::class.java)!!
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = AlertDialog.Builder(activity).setMessage("m").create()
        dialogs.safeShow(activity, dialog)
        assertTrue(dialog.isShowing)

        activity.finish()
        dialogs.safeHide(activity, dialog)
        assertTrue(dialog.isShowing)
    }
}
