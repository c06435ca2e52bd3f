/*
 * Checks the member-limit guard, which warns when more than 50 members are added at once. A
 * settings page is started first so a foreground screen exists to host the warning dialog. Below
 * the threshold the guard returns false and creates no dialog. Above it, the guard returns true
 * and shows the warning. When the caller marks the add as already confirmed, the same count
 * returns false.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ImGroupGuard

/** Adding more members than the configured threshold is held back with a warning on the top screen. */
@RunWith(RobolectricTestRunner::class)
class GroupMemberLimitGuardTest {

    @Test
    fun moreThanTheThresholdWarnsUntilConfirmed() {
        AppLogin.signIn(7L)
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation("a07-guard", 2, 2))
        // The page is not used again; it only needs to be the screen on top when the guard shows
        // its dialog.
        Robolectric.buildActivity(ChatSettingActivity::class.java, Intent().putExtra(ChatSettingActivity.EXTRA_CID, "a07-guard")).setup()
        shadowOf(Looper.getMainLooper()).idle()

        // 10 is under the limit, so no dialog is created at all.
        assertFalse(ImGroupGuard.checkMemberLimitWarning(10, false))
        assertNull(ShadowDialog.getLatestDialog())

        // 51 is one over 50, so the guard returns true, telling the caller to wait, and shows the
        // dialog.
        assertTrue(ImGroupGuard.checkMemberLimitWarning(51, false))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Adding more than 50 members at once: continue?",
            dialog.findViewById<TextView>(android.R.id.message).text.toString())

        // The second argument marks the add as confirmed, so the same count passes with no
        // warning.
        assertFalse(ImGroupGuard.checkMemberLimitWarning(51, true))
    }
}
