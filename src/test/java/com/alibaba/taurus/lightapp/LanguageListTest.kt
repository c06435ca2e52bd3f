/*
 * Checks that LanguageAdapter picks a language once its confirmation dialog is accepted. The
 * adapter starts with zh_CN selected and is fed LanguageManager's items. The RecyclerView is
 * measured and laid out by hand at 1080 by 1920 so that its rows exist as children. The test
 * clicks the row labelled with the en_US display name and presses the dialog's positive button. It
 * then expects both the callback and selectedLanguage to hold en_US.
 */
package com.alibaba.taurus.lightapp

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.alibaba.taurus.utils.language.Languages
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import unnamed.LanguageAdapter
import unnamed.LanguageItem
import unnamed.LanguageManager
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class LanguageListTest {

    // Tapping another language and confirming the dialog picks it
    @Test
    fun confirmedRowBecomesTheSelectedLanguage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picked = mutableListOf<LanguageItem>()
        val adapter = LanguageAdapter(activity, Languages.zh_CN.languageModel) { picked.add(it) }
        adapter.setData(LanguageManager.languageItems())
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(list)
        // Without measure and layout the RecyclerView has no child rows, and the search below
        // would find none.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLanguage).text == Languages.en_US.languageModel.displayName }
        row.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets any work queued by the confirm click run before the pick is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(Languages.en_US.languageModel), picked)
        assertEquals(Languages.en_US.languageModel, adapter.selectedLanguage)
    }
}
