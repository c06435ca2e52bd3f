/*
 * Builds a QualitySelectAdapter with two pull options and binds both rows by hand under a
 * FrameLayout parent. It then checks the selected row's blue text, the other row's white text, and
 * the position and item that a click reports.
 */
package com.alibaba.alimeeting.uisdk

import android.widget.FrameLayout
import com.alibaba.taurus.avmeeting.live.model.MeetingLiveInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.QualitySelectAdapter
import unnamed.R

// The live quality picker highlights the selected quality and passes clicks on
@RunWith(RobolectricTestRunner::class)
class LiveQualityPickerTest {

    @Test
    fun selectedQualityIsBlueAndClickNamesTheRow() {
        val app = RuntimeEnvironment.getApplication()
        val hd = MeetingLiveInfo.PullInfo().apply { name = "HD"; code = "hd" }
        val sd = MeetingLiveInfo.PullInfo().apply { name = "SD"; code = "sd" }
        val adapter = QualitySelectAdapter(app)
        adapter.setData(listOf(hd, sd))
        // The selection is a separate object that only shares code sd. Row 1 turning blue shows
        // that the highlight does not rest on reference identity.
        adapter.selectedInfo = MeetingLiveInfo.PullInfo().apply { code = "sd" }
        var clicked: Pair<Int, MeetingLiveInfo.PullInfo>? = null
        // Records the last click. If the listener is never called it stays null, and the !! checks
        // below throw.
        adapter.onItemClick = { position, item -> clicked = position to item }

        val parent = FrameLayout(app)
        // Creating and binding each position directly takes the place of a RecyclerView layout
        // pass.
        val rows = (0..1).map { i ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(i)).also { adapter.onBindViewHolder(it, i) }
                as QualitySelectAdapter.QualityViewHolder
        }

        assertEquals("SD", rows[1].nameView.text.toString())
        assertEquals(app.resources.getColor(R.color.taurusColorBlue), rows[1].nameView.currentTextColor)
        assertEquals(app.resources.getColor(R.color.taurusColorWhite), rows[0].nameView.currentTextColor)
        // Clicking row 0 must report position 0 and the very hd object given to setData.
        rows[0].nameView.performClick()
        assertEquals(0, clicked!!.first)
        assertSame(hd, clicked!!.second)
    }
}
