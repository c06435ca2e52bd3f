/*
 * Drives GroupResultAdapter by hand inside a Robolectric activity. Data goes in through
 * updateData, a view holder is created and bound at position 0, and a click on its item view must
 * come back through the listener set with setOnItemClickListener. The activity is there only to
 * give the FrameLayout parent a context.
 */
package com.alibaba.taurus.contacts

import android.support.v7.app.AppCompatActivity
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.taurus.model.GroupList
import com.alibaba.taurus.models.SearchComplexModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.GroupResultAdapter
import unnamed.R

/** Only results carrying groups are listed; a tapped row reports its position and result. */
@RunWith(RobolectricTestRunner::class)
class GroupResultAdapterTest {

    @Test
    fun groupResultsListAndReportTaps() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val withGroups = SearchComplexModel().apply { groupList = listOf(GroupList().apply { cid = "c1"; title = "Team" }) }
        val adapter = GroupResultAdapter(null)
        // Two models go in, but the empty SearchComplexModel carries no group list, so itemCount
        // must be 1, not 2.
        adapter.updateData(listOf(withGroups, SearchComplexModel()))
        assertEquals(1, adapter.itemCount)

        var tapped: Pair<Int, SearchComplexModel>? = null
        // The listener is set before the holder is created, bound and clicked, so the click at
        // position 0 can be captured in tapped.
        adapter.setOnItemClickListener { _, position, model -> tapped = position to model }
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("Team", holder.itemView.findViewById<TextView>(R.id.title)!!.text.toString())

        // The tap must report position 0 and the very same model instance, which assertSame checks
        // rather than equality.
        holder.itemView.performClick()
        assertEquals(0, tapped!!.first)
        assertSame(withGroups, tapped!!.second)
    }
}
