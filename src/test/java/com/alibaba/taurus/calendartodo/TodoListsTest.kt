/*
 * Robolectric tests of four to-do list adapters. The show helper places an adapter in a 1080 by
 * 1920 RecyclerView and lays it out, so bound rows can be read with getChildAt. The tests check
 * attachment rows (name, formatted size, type icon, progress bar), the first and last rows of the
 * operation log timeline, the label-and-value notification info row, and the order in which
 * notification options are reported once clicked.
 */
package com.alibaba.taurus.calendartodo

import android.os.Looper
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.taurus.todo.bean.todo.TodoAttachment
import com.alibaba.taurus.todo.component.model.ComponentValuesDTO
import com.alibaba.taurus.todo.model.agency.ScheduleLog
import com.taobao.uikit.extend.feature.view.TUrlImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.alibaba.taurus.todo.bean.todo.TodoNotificationSelectedBean
import unnamed.NotificationInfoAdapter
import unnamed.NotificationSelectAdapter
import unnamed.OperationRecordAdapter
import unnamed.R
import unnamed.TodoAttachmentAdapter

@RunWith(RobolectricTestRunner::class)
class TodoListsTest {

    /**
     * The explicit measure and layout make RecyclerView create and bind its rows right away.
     * getChildAt(i) matches adapter position i here only because the list is unscrolled and every
     * row fits.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        activity.setContentView(FrameLayout(activity).apply { addView(list, FrameLayout.LayoutParams(1080, 1920)) })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun attachmentRowShowsTypeIconSizeAndUploadProgress() {
        val uploading = TodoAttachment().apply {
            // fileSize holds a byte count as a string. 2048 bytes is 2048 / 1024 = 2.0, shown as
            // "2.0KB".
            fileName = "a.docx"; fileSize = "2048"; fileType = "docx"; uploadProgress = 50
        }
        val done = TodoAttachment().apply {
            fileName = "b.pdf"; fileSize = "10"; fileType = "pdf"; uploadProgress = 100
        }
        val list = show(TodoAttachmentAdapter(mutableListOf(uploading, done)))

        val row = list.getChildAt(0)
        assertEquals("a.docx", row.findViewById<TextView>(R.id.tv_file_name).text.toString())
        assertEquals("2.0KB", row.findViewById<TextView>(R.id.tv_file_size).text.toString())
        val icon = row.findViewById<TUrlImageView>(R.id.iv_attachment_file_type_icon)
        // The docx type must map to icon_word. createdFromResId reveals which resource the
        // drawable was loaded from.
        assertEquals(R.drawable.icon_word, shadowOf(icon.drawable).createdFromResId)
        // The progress bar shows at 50 percent uploaded and is gone at 100.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.pb_attachment).visibility)
        assertEquals(View.GONE, list.getChildAt(1).findViewById<View>(R.id.pb_attachment).visibility)
    }

    @Test
    fun operationLogMarksFirstAndLastRows() {
        val logs = listOf(ScheduleLog().apply { logContent = "created" }, ScheduleLog().apply { logContent = "moved" })
        val list = show(OperationRecordAdapter(logs))

        val first = list.getChildAt(0)
        assertEquals("created", first.findViewById<TextView>(R.id.tv_log_title).text.toString())
        // The first row hides its upper connector and the last row hides its lower one, so the
        // timeline line stops at both ends.
        assertEquals(View.GONE, first.findViewById<View>(R.id.view_top_half).visibility)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.view_bottom_half).visibility)
        // The first row's dot uses the blue point background.
        assertEquals(R.drawable.bg_todo_point_blue, shadowOf(first.findViewById<View>(R.id.view_point).background).createdFromResId)
        val last = list.getChildAt(1)
        assertEquals(View.VISIBLE, last.findViewById<View>(R.id.view_top_half).visibility)
        assertEquals(View.GONE, last.findViewById<View>(R.id.view_bottom_half).visibility)
    }

    @Test
    fun notificationInfoRowJoinsLabelAndTrimmedValue() {
        // The value " 9am\ntomorrow\n " must be trimmed and its inner newline replaced by a space,
        // then joined to the label as "When: 9am tomorrow".
        val list = show(NotificationInfoAdapter(listOf(ComponentValuesDTO("When", " 9am\ntomorrow\n "))))
        assertEquals("When: 9am tomorrow", list.getChildAt(0).findViewById<TextView>(R.id.todo_notification_info).text.toString())
        // A null list gives zero items.
        assertEquals(0, NotificationInfoAdapter(null).itemCount)
    }

    @Test
    fun notificationOptionsAreNamedByTypeAndReportEveryChosenOne() {
        val email = TodoNotificationSelectedBean().apply { type = TodoNotificationSelectedBean.NotificationType("email", "Email") }
        val sms = TodoNotificationSelectedBean().apply { type = TodoNotificationSelectedBean.NotificationType("sms", "SMS") }
        // The third bean has no type, and getName must return an empty string for such a bean.
        val adapter = NotificationSelectAdapter(listOf(email, sms, TodoNotificationSelectedBean()))
        val list = show(adapter)
        assertEquals("Email", adapter.getName(email))
        assertEquals("", adapter.getName(TodoNotificationSelectedBean()))

        // sms is clicked before email, and selectedItems must keep that click order, not the list
        // order.
        list.getChildAt(1).performClick()
        list.getChildAt(0).performClick()
        assertEquals(listOf(sms, email), adapter.selectedItems)
        // Each option row is itself a TextView showing the type's name.
        assertEquals("Email", (list.getChildAt(0) as TextView).text.toString())
    }
}
