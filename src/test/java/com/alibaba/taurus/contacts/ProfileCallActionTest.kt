/*
 * Calls CallActionItem's handler directly with a ContactInfo built from a plain activity and a
 * UserBean carrying tenant t and employee e. ContactStatusServer answers with the number and, if
 * stored, with tips. Without tips the number is dialled at once; with tips an AlertDialog has to
 * be confirmed first. PhoneDialer.dialed records the dials and is cleared with the server after
 * each test.
 */
package com.alibaba.taurus.contacts

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import com.alibaba.taurus.user.interfaze.bean.UserBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.CallActionItem
import unnamed.ContactInfo
import unnamed.ContactStatusServer
import unnamed.PhoneDialer

/** The profile's call action asks the contact server for the number and dials it; tips come first. */
@RunWith(RobolectricTestRunner::class)
class ProfileCallActionTest {

    @After
    fun tearDown() {
        ContactStatusServer.clear()
        PhoneDialer.dialed.clear()
    }

    private fun info(activity: Activity) = ContactInfo().apply {
        context = activity
        user = UserBean().apply {
            vieweeTenantId = "t"
            vieweeEmployeeCode = "e"
        }
    }

    @Test
    fun callDialsTheNumberTheServerAnswers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContactStatusServer.putPhone("t", "e", "123")
        val item = CallActionItem()
        // callPhoneOption is the same value code that profile items give in itemValueCode for the
        // call button.
        assertEquals("callPhoneOption", item.actionCode)

        // The handler gets the item itself as its second argument.
        item.handler.execute(info(activity), item)

        assertEquals(listOf("123"), PhoneDialer.dialed)
    }

    @Test
    fun tipsFromTheServerShowADialogBeforeDialling() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ContactStatusServer.putPhone("t", "e", "123", "mind the hour")
        val item = CallActionItem()

        item.handler.execute(info(activity), item)
        // Idling lets the tips dialog show before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(PhoneDialer.dialed.isEmpty())
        val dialog = ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog
        assertTrue(dialog.isShowing)
        // Pressing the positive button is what dials; after one more idle, dialed holds 123.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("123"), PhoneDialer.dialed)
    }

}
