/*
 * Runs two UI pieces under Robolectric. The loading page finishes on back press, and the
 * multi-select action sheet returns its full item list with checked states to the confirm listener
 * and then dismisses. The sheet test must show the fragment, execute pending transactions and idle
 * the looper before the sheet's view exists. It must then lay out the RecyclerView before any item
 * view can be clicked.
 */
package com.alibaba.taurus.calendartodo

import android.content.Intent
import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.widget.CheckBox
import com.alibaba.taurus.uikit.datepicker.TaurusActionSheetToolbar
import com.alibaba.taurus.uikit.actionsheet.TaurusActionSheetFragment
import com.alibaba.taurus.uikit.widget.selector.MultiSelectActionSheetFragment
import com.alibaba.taurus.uikit.widget.selector.MultiSelectItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.R

@RunWith(RobolectricTestRunner::class)
class CalendarTodoScreensTest {

    @Test
    fun backOnTheLoadingPageGoesThroughTheLoadingController() {
        val app = RuntimeEnvironment.getApplication()
        // The loading activity class is looked up by name at run time and built through a
        // Robolectric controller, and setup drives it to resumed.
        val intent = Intent(app, Class.forName("com.alibaba.taurus.uikit.loading.TaurusLoadingActivity"))
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent).setup()
        val page = controller.get()
        assertFalse(page.isFinishing)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun multiSelectSheetConfirmsItsItems() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = MultiSelectActionSheetFragment.newInstance(arrayOf(MultiSelectItem("A"), MultiSelectItem("B")))
        var confirmed: List<MultiSelectItem>? = null
        var cancelled = false
        sheet.confirmListener = object : MultiSelectActionSheetFragment.ConfirmListener {
            override fun onConfirm(dataList: List<MultiSelectItem>) {
                confirmed = dataList
            }
        }
        sheet.setCancelListener(object : TaurusActionSheetFragment.CancelListener {
            override fun onCancel() {
                cancelled = true
            }
        })
        sheet.show(activity.supportFragmentManager, "multi")
        activity.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()

        // A RecyclerView creates item views only during layout, so it is measured and laid out at
        // 1080 by 1000 pixels first.
        val list = sheet.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1000)
        (list.getChildAt(1) as CheckBox).performClick()
        // Only the second item, B, was toggled. Confirming passes both items, with A unchecked and
        // B checked, and the sheet is removed without calling the cancel listener.
        val toolbar = sheet.view!!.findViewById<TaurusActionSheetToolbar>(R.id.tool_bar)
        toolbar.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("A", "B"), confirmed!!.map { it.desc })
        assertEquals(listOf(false, true), confirmed!!.map { it.checked })
        assertFalse(sheet.isAdded)
        assertFalse(cancelled)
    }
}
