/*
 * Drives the auto-translate settings page for a seeded conversation "a07-tr" with user 7 signed
 * in. A click on the receive switch is undone and the agreement hint shown until the agreement box
 * is checked. After that the switch stays on and "1" is written under "auto_translate_receive" in
 * the conversation's extension. Last, it checks the agreement url chosen for simplified Chinese.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import android.content.Intent
import android.os.Looper
import android.widget.CheckBox
import android.widget.Switch
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.AutoTranslateSettingActivity
import com.alibaba.taurus.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AutoTranslateUtils
import java.util.Locale

/** Turning auto-translate on needs the agreement; once agreed the switch is synced to the conversation. */
@RunWith(RobolectricTestRunner::class)
class AutoTranslateSettingTest {

    /**
     * Saved at construction so restore() can put back the default locale that the test changes at
     * its end; without it, later tests would run in simplified Chinese.
     */
    private val previousLocale = Locale.getDefault()

    @After
    fun restore() {
        Locale.setDefault(previousLocale)
    }

    @Test
    fun receiveSwitchWaitsForTheAgreement() {
        AppLogin.signIn(7L)
        val conv = AIMConversation("a07-tr", 2, 3)
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(conv)
        val page = Robolectric.buildActivity(AutoTranslateSettingActivity::class.java, Intent().putExtra("cid", "a07-tr")).setup().get()
        // Runs the work the page posts to the main looper during setup, so it has finished before
        // the switch is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        val receive = page.findViewById<Switch>(R.id.sw_auto_translate_receive)

        receive.performClick()
        assertFalse(receive.isChecked)
        assertEquals(page.getString(R.string.dt_im_chat_auto_translate_setting_agreement_hint_message),
            page.findViewById<TextView>(R.id.tv_auto_translate_hint).text.toString())
        assertEquals(null, conv.extension["auto_translate_receive"])

        page.findViewById<CheckBox>(R.id.cb_auto_translate_agreement).performClick()
        receive.performClick()
        assertTrue(receive.isChecked)
        assertEquals("1", conv.extension["auto_translate_receive"])

        Locale.setDefault(Locale.SIMPLIFIED_CHINESE)
        assertTrue(AutoTranslateUtils.getAgreementUrl().endsWith("aittransagreement-zh?wh_biz=tm"))
    }
}
