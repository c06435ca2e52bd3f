package com.alibaba.taurus.contacts12

import android.os.Looper
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.support.v7.app.AppCompatActivity
import com.alibaba.dinggov.bundle.contact.model.ContactDomain
import com.alibaba.taurus.contactselect.components.home.HomePanelComponentPresenter
import com.alibaba.taurus.contactselect.components.home.HomeSelectComponentView
import com.alibaba.taurus.contactselect.models.SelectPanelModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComponentEvent
import unnamed.ContactDomainServer
import unnamed.SelectHomeModel

/** 12.18: the contact picker's home shows the supported panels; a tap sends the panel's event to the presenter. */
@RunWith(RobolectricTestRunner::class)
class ContactSelectHomeTest {

    @After
    fun tearDown() {
        ContactDomainServer.domains.clear()
    }

    private fun show(vararg panels: Pair<String, String>): Pair<RecyclerView, MutableList<ComponentEvent<*>>> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val events = ArrayList<ComponentEvent<*>>()
        val component = HomeSelectComponentView(activity)
        component.setPresenter(HomePanelComponentPresenter { events.add(it) })
        component.setModel(SelectHomeModel().apply { panelModels = panels.map { SelectPanelModel(it.first, it.second) } })
        val list = component.view as RecyclerView
        activity.setContentView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400))
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 800, 400)
        shadowOf(Looper.getMainLooper()).idle()
        return list to events
    }

    @Test
    fun supportedPanelsShowAndATapSendsTheirEvent() {
        val (list, events) = show("9" to "Mine", "2" to "Contacts", "99" to "Unknown")
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(2, (list.layoutManager as GridLayoutManager).spanCount)

        ContactDomainServer.domains.add(ContactDomain("d1", "Domain"))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals("EVENT_MY_CONTACT_CLICK", events.single().name)
        assertEquals(listOf("d1"), (events.single().contactDomains as List<*>).map { (it as ContactDomain).domainCode })
        assertEquals("Contacts", events.single().extras.getString("contact_page_title"))
    }

    @Test
    fun attentionPanelCarriesItsTitle() {
        val (list, events) = show("7" to "Focus")
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("EVENT_ATTENTION_CLICK", events.single().name)
        assertEquals("Focus", events.single().extras.getString("contact_page_title"))
    }
}
