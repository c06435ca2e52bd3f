/*
 * Shows the contact home's entry panels and answers their taps. onCreateView puts a
 * HomeSelectComponentView behind a presenter that routes each panel event to onPanelEvent, then
 * refresh gives it the panel model built by panels. The organisation panels hand over to the
 * StaffNavigator; the other known panels gather names (attention users, contact domains, group
 * conversations) and showList puts them in a dialog.
 */
package com.alibaba.taurus.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.dinggov.bundle.contact.model.ContactDomain
import com.alibaba.taurus.R
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.taurus.contactselect.components.home.HomePanelComponentPresenter
import com.alibaba.taurus.contactselect.components.home.HomeSelectComponentView
import com.alibaba.taurus.contactselect.models.SelectPanelModel
import unnamed.ComponentEvent
import unnamed.GroupUtils
import unnamed.Logger3
import unnamed.SelectHomeModel
import unnamed.ServiceLocator2
import unnamed.StaffNavigator
import unnamed.UserCache

/**
 * The contacts tab: the contact home's entry panels (organisations, my department, my contacts, my
 * groups, special attention); the organisation panels open the organisation page through the StaffNavigator, the others a list.
 */
class ContactHomeFragment : Fragment() {
    /**
     * Null until onCreateView; refresh does nothing while it is null.
     */
    private var component: HomeSelectComponentView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = HomeSelectComponentView(inflater.context)
        view.setPresenter(HomePanelComponentPresenter { onPanelEvent(it) })
        // Set before refresh, which reads it.
        component = view
        refresh()
        return view.view
    }

    private fun onPanelEvent(event: ComponentEvent<*>) {
        // A tap that arrives after the fragment left its activity is dropped.
        val context = context ?: return
        // Unknown event names are only logged; a missing StaffNavigator or ConversationService
        // makes its tap do nothing, as the calls go through ?.
        when (event.name) {
            "EVENT_GLOBAL_ORG_CLICK", "EVENT_MINE_ORG_CLICK" -> ServiceLocator2.get(StaffNavigator::class.java)?.openOrgTree(context)
            "EVENT_ATTENTION_CLICK" -> showList(event, UserCache.getAttentionUsers().map { it.displayName ?: it.name })
            "EVENT_MY_CONTACT_CLICK" -> showList(event, (event.contactDomains as? List<*>).orEmpty().map { (it as ContactDomain).domainName })
            "EVENT_MY_GROUP_CLICK" -> IMEngine.getIMService(ConversationService::class.java)?.listConversations(object : Callback<List<Conversation>> {
                // Each group row shows its conversation's title.
                override fun onSuccess(groups: List<Conversation>) = showList(event, groups.map { it.title() })
                // On failure an empty dialog still answers the tap.
                override fun onException(code: String?, reason: String?) = showList(event, emptyList())
                override fun onProgress(data: List<Conversation>?, progress: Int) {}
            }, 0, GroupUtils.TYPE_GROUP)
            else -> Logger3.log("contact", "ContactHomeFragment", "${event.name}: no such page in this app")
        }
    }

    /** A plain list of what the app holds for the tapped panel, under the panel's name. */
    private fun showList(event: ComponentEvent<*>, rows: List<String?>) {
        // The panel's own title from the event extras, else the my-group title.
        val title = event.extras?.getString("contact_page_title") ?: getString(R.string.contact_panel_my_group)
        // context ?: return drops the dialog when the list arrives after the fragment left its
        // activity.
        val dialog = AlertDialog.Builder(context ?: return).setTitle(title).setPositiveButton(android.R.string.ok, null)
        // An empty list shows a message instead of rows; null names become empty rows.
        if (rows.isEmpty()) dialog.setMessage(R.string.contact_panel_empty) else dialog.setItems(rows.map { it.orEmpty() }.toTypedArray(), null)
        dialog.show()
    }

    /** Reloads the page's data. */
    fun refresh() {
        component?.setModel(panels(context ?: return))
    }

    companion object {
        /**
         * Pairs of panel id and title string, in display order; panels turns each pair into a
         * SelectPanelModel.
         */
        private val PANELS = listOf("1" to R.string.contact_panel_global_org, "9" to R.string.contact_panel_mine_org,
            "2" to R.string.contact_panel_my_contact, "4" to R.string.contact_panel_my_group, "7" to R.string.contact_panel_attention)

        /** The contact home's entry panels, as the contacts tab and the contact picker show them. */
        @JvmStatic
        fun panels(context: Context) = SelectHomeModel().apply {
            panelModels = PANELS.map { SelectPanelModel(it.first, context.getString(it.second)) }
        }
    }
}
