/*
 * Shows a profile form row as bold text and turns a tap on it into navigation chosen by the item's
 * itemValueCode. bindView fills the HeadTextViewHolder and installs a click listener. That
 * listener opens a strip-line organization list or a cooperation-space organization list, or
 * starts an asynchronous organization lookup; any other code goes to formItemClickListener. Each
 * route reads its parameters from the JSON string in profileItemInfo.itemsExt, and every navigator
 * call takes the current user's id and employee code from LoginManager.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.content.Context
import android.support.annotation.Keep
import android.text.TextUtils
import android.widget.TextView

import com.alibaba.dinggov.bundle.contact.model.Organization
import com.alibaba.dinggov.util.ToastUtil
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
class DynamicOrgHeadText : BaseDynamic<DynamicOrgHeadText.HeadTextViewHolder> {
    constructor(iAct: ContactHost) : super(iAct) {}

    override fun createViewHolder(iAct: ContactHost): HeadTextViewHolder {
        return HeadTextViewHolder(iAct)
    }

    override fun bindView(viewHolder: HeadTextViewHolder, item: ProfileFormItem) {
        viewHolder.bind(item)
        // itemsExt is parsed once per bind, outside the listener; only the unit branch uses this
        // object, and if parsing gives null that branch does nothing.
        var jsonObject = JsonUtil.toJsonObject(item.profileItemInfo.itemsExt)
        // A view holds one click listener, so setting it on every bind replaces the one from an
        // earlier item and a recycled row never acts on stale data.
        viewHolder.getView().setOnClickListener {
            // TextUtils.equals accepts a null itemValueCode without throwing; no enable flag is
            // checked in this row before routing.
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

            } else if (TextUtils.equals(
                            item.profileItemInfo.itemValueCode,
                            "unit"
                    )
            ) {

                jsonObject?.apply {
                    // When getString gives null, no lookup request is started.
                    this.getString("organizationCode")?.let {
                        navToOrgList(it)
                    }
                }
            } else {

                // Codes with no built-in route fall back to the host's item listener, and nothing
                // happens if none is set.
                formItemClickListener?.onItemClick(item)
            }


        }
    }

    /**
     * Stamps the space's cooperationCode onto every organization listed in itemsExt, then opens
     * them. Example: {"cooperationCode":"c1","organizations":[a,b]} opens a and b, each carrying
     * c1. A null or empty cooperationCode skips navigation entirely, while a missing organizations
     * array still opens an empty list.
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


    /**
     * Passes its layout to the base holder, and the findViewById call in init resolves against
     * that layout.
     */
    class HeadTextViewHolder constructor(iAct: ContactHost?) : BaseViewHolder(iAct, R.layout.dynamic_item_common_org_text) {
        private val lineAddressView: TextView
        fun bind(item: ProfileFormItem) {
            val bean = item.profileItemInfo
            lineAddressView.text = bean.itemValue
            val paint = lineAddressView.paint
            // Fake bold thickens the drawn strokes, so the value looks bold without a bold
            // typeface.
            paint.isFakeBoldText = true
        }

        init {
            lineAddressView = findViewById(R.id.tv_line_address_content) as TextView
        }
    }

    /**
     * Parses itemsExt into StripExtInfo and navigates only when stripLine is present; its
     * organizations list is passed through even if it is null.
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
        // The query is asynchronous, so the tap returns at once and navigation happens later in
        // the callback.
        OrgApi.queryOrganizations(LoginManager.getInstance().userId, orgCode, true, object : Callback2<List<Organization>> {
            override fun onSuccess(orgs: List<Organization>?) {
                // A null or empty result is dropped silently, with no toast.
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
                // Shows the error's message; a null error gives a null message.
                ToastUtil.showToast(iAct.getContext(), error?.errorMsg)
            }

        })
    }


}
