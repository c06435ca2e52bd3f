package com.alibaba.taurus.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.taurus.R
import com.alibaba.taurus.contactselect.components.home.HomePanelComponentPresenter
import com.alibaba.taurus.contactselect.components.home.HomeSelectComponentView
import com.alibaba.taurus.contactselect.models.SelectPanelModel
import unnamed.ComponentEvent
import unnamed.Logger3
import unnamed.SelectHomeModel
import unnamed.ServiceLocator2
import unnamed.StaffNavigator

/**
 * The contacts tab: the contact home's entry panels (attention, organisations, my department, my
 * contacts, my groups); the organisation panels open the organisation page through the StaffNavigator.
 */
class ContactHomeFragment : Fragment() {
    private var component: HomeSelectComponentView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = HomeSelectComponentView(inflater.context)
        view.setPresenter(HomePanelComponentPresenter { onPanelEvent(it) })
        component = view
        refresh()
        return view.view
    }

    private fun onPanelEvent(event: ComponentEvent<*>) {
        val context = context ?: return
        when (event.name) {
            "EVENT_GLOBAL_ORG_CLICK", "EVENT_MINE_ORG_CLICK" -> ServiceLocator2.get(StaffNavigator::class.java)?.openOrgTree(context)
            else -> Logger3.log("contact", "ContactHomeFragment", "${event.name}: no such page in this app")
        }
    }

    /** Reloads the page's data. */
    fun refresh() {
        component?.setModel(SelectHomeModel().apply {
            panelModels = PANELS.map { SelectPanelModel(it.first, getString(it.second)) }
        })
    }

    companion object {
        private val PANELS = listOf("7" to R.string.contact_panel_attention, "1" to R.string.contact_panel_global_org,
            "9" to R.string.contact_panel_mine_org, "2" to R.string.contact_panel_my_contact, "4" to R.string.contact_panel_my_group)
    }
}
