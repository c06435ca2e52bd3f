package com.alibaba.taurus.groupsettings07

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.alibaba.android.dingtalkim.activities.CreateGroupActivity
import com.alibaba.taurus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** 07.7: the create-group page lists the picked people and drops one when its remove button is clicked. */
@RunWith(RobolectricTestRunner::class)
class CreateGroupSelectionTest {

    @Test
    fun removeDropsThePickedPerson() {
        val intent = Intent()
            .putExtra(CreateGroupActivity.EXTRA_UIDS, longArrayOf(1L, 2L, 3L))
            .putExtra(CreateGroupActivity.EXTRA_NAMES, arrayOf("Ann", "Bo", "Cy"))
        val page = Robolectric.buildActivity(CreateGroupActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_create_group_members)
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        val title = page.findViewById<TextView>(R.id.tv_create_group_title)
        assertEquals("New group (3)", title.text.toString())

        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Bo", row.findViewById<TextView>(R.id.tv_user_name).text.toString())
        row.findViewById<android.view.View>(R.id.if_icon_remove).performClick()

        assertEquals(2, page.adapter.itemCount)
        assertEquals("New group (2)", title.text.toString())
    }
}
