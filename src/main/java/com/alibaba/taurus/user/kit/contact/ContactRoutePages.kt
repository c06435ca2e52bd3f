/*
 * Three route pages built on RoutePageActivity's fillPage, each filling the content area from the
 * intent extras. The organisation list turns the passed organisations into type-3 rows. Tapping a
 * row asks OrgApi for the organisations under it and opens a new list page with them, or shows the
 * error as a toast. The request page only shows the passed texts and closes on confirm, and the
 * apply list adds no content.
 */
package com.alibaba.taurus.user.kit.contact

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.dinggov.bundle.contact.model.Organization
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.RoutePageActivity
import com.alibaba.taurus.user.kit.model.ContactComplexModel
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.ContactComplexAdapter
import unnamed.ContactNavigator
import unnamed.OrgApi

/**
 * "/contact/organization_list.html" (ContactNavigator): the organisations passed (extra "organizations") as
 * rows of the organisation list; a row opens the organisations under it.
 */
class OrganizationListActivity : RoutePageActivity() {
    override val pageTitle = R.string.contact_organization_title

    override fun fillPage(extras: Bundle) {
        val userId = extras.getString("userId")
        // The extra is cast to a list of Organization without checking its elements; a missing
        // extra gives an empty page.
        @Suppress("UNCHECKED_CAST")
        val orgs = extras.getSerializable("organizations") as List<Organization>? ?: emptyList()
        val adapter = ContactComplexAdapter(this, extras.getString("source"), null)
        adapter.setData(orgs.map { ContactComplexModel(3, it, null) })
        adapter.setOnItemClickListener { org ->
            OrgApi.queryOrganizations(userId, org.code ?: "", false, object : Callback2<List<Organization>> {
                // A null result opens an empty list; userId and employeeCode pass on unchanged
                // from this page's extras.
                override fun onSuccess(data: List<Organization>?) =
                    ContactNavigator.openOrgList(this@OrganizationListActivity, userId, extras.getString("employeeCode"), ArrayList(data ?: emptyList()), false)

                override fun onError(error: CallbackError?) = ToastUtil.show(this@OrganizationListActivity, error?.errorMsg)
            })
        }
        content.addView(RecyclerView(this).apply {
            // The id lets the framework save and restore the list's scroll state.
            id = R.id.org_list
            layoutManager = LinearLayoutManager(this@OrganizationListActivity)
            this.adapter = adapter
        })
    }
}

/** "/contact/contact_send_request.html": the add-friend request to a user (extras staffId, domainWarningMsg). */
class ContactSendRequestActivity : RoutePageActivity() {
    override val pageTitle = R.string.user_add_friend

    override fun fillPage(extras: Bundle) {
        addText(extras.getString("staffId"))
        // The warning line appears only when the extra is present.
        extras.getString("domainWarningMsg")?.let { addText(it) }
        addButton(R.string.user_confirm) { finish() }
    }
}

/** "/contact/friend_apply_list": the friend requests sent to the user. */
class FriendApplyListActivity : RoutePageActivity() {
    override val pageTitle = R.string.contact_friend_apply_title

    /**
     * Adds nothing to the content area.
     */
    override fun fillPage(extras: Bundle) {}
}
