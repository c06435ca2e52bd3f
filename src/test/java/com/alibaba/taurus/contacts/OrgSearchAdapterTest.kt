/*
 * Feeds three ContactNode items to OrgSearchAdapter, binds the middle one and checks that the
 * iv_checked view follows the node's isSelected flag across a click.
 */
package com.alibaba.taurus.contacts

import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.FrameLayout
import com.alibaba.taurus.user.kit.widget.search.ContactNode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.OrgSearchAdapter
import unnamed.R

/** Organisation search results as a flat list; a tapped node is reported and, once selected, shows its check. */
@RunWith(RobolectricTestRunner::class)
class OrgSearchAdapterTest {

    @Test
    fun flatListShowsTheSelectedNodesCheck() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val nodes = (1..3).map { i -> ContactNode().apply { name = "Org $i" } }
        val adapter = OrgSearchAdapter(activity, false)
        adapter.setNodes(nodes)
        assertEquals(3, adapter.itemCount)
        // The listener flips isSelected on the node at the reported position, so the click on
        // position 1 selects Org 2.
        adapter.setListener { position -> nodes[position].isSelected = !nodes[position].isSelected }

        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 1)
        val check = holder.itemView.findViewById<View>(R.id.iv_checked)!!
        assertEquals(View.GONE, check.visibility)

        holder.itemView.performClick()
        // Binding the same holder again is what carries the new isSelected state into the check
        // view; the assertion reads the check view found before the click.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, check.visibility)
    }
}
