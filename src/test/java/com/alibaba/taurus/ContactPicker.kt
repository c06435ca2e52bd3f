/*
 * Works the contact selection screen by visible text rather than by ids or positions. A page is
 * built through setup(). A panel is opened by tapping its name in the tab list that is the first
 * child of the panels container. Rows are then clicked in the shared contact list by any text they
 * contain, and Done ends the pick. Before each lookup, a list is measured and laid out at a fixed
 * 800 by 800 pixels so that its rows exist as child views, and the main looper is drained after
 * each click.
 */
package com.alibaba.taurus

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.alibaba.taurus.contactselect.ContactSelectActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The contact picker page as a user works it: opens a panel by its name, checks rows by their names, taps Done. */
object ContactPicker {
    @JvmStatic
    fun open(intent: Intent): ContactSelectActivity = Robolectric.buildActivity(ContactSelectActivity::class.java, intent).setup().get()

    /** The shown texts of [list]'s rows. */
    @JvmStatic
    fun rows(list: RecyclerView): List<String> = laidOut(list).let { (0 until it.childCount).map { i -> texts(it.getChildAt(i)).first() } }

    /**
     * Every panel fills the same contact_select_list view, which is returned whichever name was
     * tapped.
     */
    @JvmStatic
    fun panel(page: ContactSelectActivity, name: String): RecyclerView {
        tap(page.findViewById<ViewGroup>(R.id.contact_select_panels).getChildAt(0) as RecyclerView, name)
        return page.findViewById(R.id.contact_select_list)
    }

    @JvmStatic
    fun tap(list: RecyclerView, name: String) {
        // The list is laid out first so its visible rows are child views that can be searched.
        laidOut(list)
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick()
        // Draining the looper runs whatever the click posted, so the next tap or lookup sees the
        // updated list.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @JvmStatic
    fun pick(intent: Intent, panel: String, vararg names: String): ContactSelectActivity {
        val page = open(intent)
        val list = panel(page, panel)
        names.forEach { tap(list, it) }
        page.findViewById<Button>(R.id.contact_select_done).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    /**
     * An exact 800 by 800 measure and layout gives the list a fixed window. Only rows that fit
     * inside it become children.
     */
    private fun laidOut(list: RecyclerView): RecyclerView {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 800)
        return list
    }

    /**
     * Collects TextView texts depth-first in child order. rows takes the first one, so a row with
     * no TextView makes first() throw.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
