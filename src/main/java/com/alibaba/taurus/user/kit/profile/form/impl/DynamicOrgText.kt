/*
 * Shows a profile form row with a title, a value and an arrow, and routes a tap on it to an
 * organization list. The TextViewHolder does the work: bind fills the views and installs a click
 * listener that ignores taps on items that are not enabled. For enabled items the listener picks a
 * route by itemValueCode. Strip-line and cooperation-space codes open lists built from the JSON in
 * itemsExt. Any other code reads organizationCode from that JSON and fetches the organizations
 * asynchronously before opening them. DynamicOrgText only creates the holder and forwards each
 * bind to it.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.content.Context
import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.dinggov.bundle.contact.model.Organization
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import com.alibaba.taurus.user.kit.profile.form.model.StripExtInfo

import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.CallbackError
import unnamed.Callback2
import unnamed.ContactHost
import unnamed.ContactNavigator
import unnamed.JsonUtils as JsonUtil
import unnamed.LoginManager
import unnamed.OrgApi
import unnamed.ProfileFormItem
import unnamed.R

@Keep
class DynamicOrgText : BaseDynamic<DynamicOrgText.TextViewHolder> {
    constructor(iAct: ContactHost) : super(iAct) {}

    override fun createViewHolder(iAct: ContactHost): TextViewHolder {
        return TextViewHolder(iAct)
    }

    /**
     * This row never calls formItemClickListener; every tap is handled inside the holder.
     */
    override fun bindView(viewHolder: TextViewHolder, item: ProfileFormItem) {
        viewHolder.bind(item)
    }

    /**
     * A nested, not inner, class, so its navigation helpers use the holder's own iAct and the user
     * data from LoginManager.
     */
    class TextViewHolder constructor(iAct: ContactHost) : BaseViewHolder(iAct, R.layout.dynamic_item_org_text) {
        private val titleView: TextView
        private val descView: TextView
        private val arrowView: View
        fun bind(item: ProfileFormItem) {
            val bean = item.profileItemInfo
            titleView.text = bean.itemTitle
            descView.text = bean.itemValue
            // The arrow is shown for every item, including disabled ones whose taps are ignored.
            arrowView.visibility = View.VISIBLE
            // Reassigned on each bind so a recycled holder acts only on the item bound last.
            itemView.setOnClickListener {
                // enable is read at tap time from the item captured by this bind, so a change to
                // it after binding still takes effect.
                if (item.profileItemInfo.enable) {
                    if (TextUtils.equals(item.profileItemInfo.itemValueCode, "stripLineAdressText")) {
                        //条线跳转
                        navToLineAddress(item.profileItemInfo.itemsExt)
                    } else if (TextUtils.equals(
                                    item.profileItemInfo.itemValueCode,
                                    "cooperationSpace"
                            )
                    ) {
                        //我的协作空间
                        navToCooperationSpace(item.profileItemInfo.itemsExt)

                    } else {
                        // Every code other than the two above takes this path, and itemsExt is
                        // parsed only when the tap happens. Without an organizationCode the tap
                        // does nothing.
                        val jsonObject = JsonUtil.toJsonObject(item.profileItemInfo.itemsExt)
                        jsonObject?.apply {
                            this.getString("organizationCode")?.let {
                                navToOrgList(it)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds the cooperation-space list: each organization parsed from itemsExt gets
         * cooperationCode set before navigation. For example, code c1 with two organizations opens
         * two entries, both tagged c1. An empty or missing cooperationCode opens nothing, but an
         * absent organizations array opens an empty list tagged Cooperation.
         */
        private fun navToCooperationSpace(s: String) {
            val jsonObject = JsonUtil.toJsonObject(s)
            val cooperationCode = jsonObject?.getString("cooperationCode")
            if (!TextUtils.isEmpty(cooperationCode)) {
                var orgs = ArrayList<Organization>()
                var tempOrgs = JsonUtil.parseArray(jsonObject?.getString("organizations"), Organization::class.java)
                if (tempOrgs != null) {
                    var withCoopList = arrayListOf<Organization>()
                    tempOrgs.forEach {
                        it.cooperationCode = cooperationCode
                        withCoopList?.add(it)
                    }
                    orgs.addAll(withCoopList ?: emptyList())
                }


                ContactNavigator.openOrgListWithSource(
                        iAct.getActivity() as Context,
                        LoginManager.getInstance().userId,
                        LoginManager.getInstance().getCurrentUser().employeeCode,
                        orgs,
                        "Cooperation"
                )
            }
        }

        init {
            // These ids are looked up in dynamic_item_org_text, which is the layout handed to the
            // base holder.
            titleView = findViewById(R.id.title) as TextView
            descView = findViewById(R.id.desc) as TextView
            arrowView = findViewById(R.id.iconArrow)
        }

        /**
         * Navigates only when itemsExt parses to a StripExtInfo with a non-null stripLine; that
         * line's organizations, possibly null, go straight to the navigator.
         */
        private fun navToLineAddress(s: String) {
            val value = JsonUtil.parseObject(s, StripExtInfo::class.java)
            val stripLine = value?.stripLine
            if (stripLine != null) {
                ContactNavigator.openStripLineOrgList(
                        iAct.getActivity() as Context,
                        LoginManager.getInstance().userId,
                        LoginManager.getInstance().getCurrentUser().employeeCode,
                        stripLine.organizations as ArrayList<Organization>?,
                        true
                )

            }
        }

        private fun navToOrgList(orgCode: String) {
            // The request runs asynchronously, so the org list opens from the callback after the
            // click handler has returned.
            OrgApi.queryOrganizations(LoginManager.getInstance().userId, orgCode, true, object : Callback2<List<Organization>> {
                override fun onSuccess(orgs: List<Organization>?) {
                    // Null or empty results are ignored without telling the user.
                    if (orgs != null && orgs.isNotEmpty()) {
                        ContactNavigator.openOrgList(
                                iAct.getContext(),
                                LoginManager.getInstance().userId,
                                LoginManager.getInstance().getCurrentUser().employeeCode,
                                orgs as ArrayList<Organization>,
                                true
                        )

                    }
                }


                override fun onFailure(error: CallbackError?) {
                    // Reports the failure through the holder's showToast; a null error yields a
                    // null message.
                    showToast(error?.errorMsg)
                }

            })
        }


    }
}
