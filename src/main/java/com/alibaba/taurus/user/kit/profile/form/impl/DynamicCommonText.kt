/*
 * Renders a text profile row and sends its tap to one of three targets based on itemValueCode.
 * "stripLineAdressText" opens the line address screen with the organizations from the parsed
 * StripExtInfo. "cooperationSpace" opens the cooperation space screen with organizations tagged
 * with a cooperation code. Any other code goes to the form's item listener. Both navigation paths
 * pass the signed-in user's id and employee code from LoginManager.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.text.TextUtils
import android.widget.TextView
import com.alibaba.dinggov.bundle.contact.model.Organization
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import com.alibaba.taurus.user.kit.profile.form.model.StripExtInfo
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.ContactHost
import unnamed.ContactNavigator
import unnamed.JsonUtils
import unnamed.LoginManager
import unnamed.ProfileItem
import unnamed.R

@Keep
class DynamicCommonText(iAct: ContactHost) : BaseDynamic<DynamicCommonText.TextViewHolder>(iAct) {
    override fun createViewHolder(iAct: ContactHost): TextViewHolder {
        return TextViewHolder(iAct)
    }

    override fun bindView(viewHolder: TextViewHolder, item: ProfileItem) {
        viewHolder.bind(item)
        viewHolder.getView().setOnClickListener {
            // The match is exact and case-sensitive. A null itemValueCode matches neither code and
            // falls through to the listener.
            if (TextUtils.equals(item.profileItemInfo.itemValueCode, "stripLineAdressText")) {
                navToLineAddress(item.profileItemInfo.itemsExt)
            } else if (TextUtils.equals(item.profileItemInfo.itemValueCode, "cooperationSpace")) {
                navToCooperationSpace(item.profileItemInfo.itemsExt)
            } else {
                // When the listener is null, the tap is ignored.
                formItemClickListener?.onItemClick(item)
            }
        }
    }

    private fun navToLineAddress(itemsExt: String) {
        val stripExtInfo = JsonUtils.parse(itemsExt, StripExtInfo::class.java)
        val stripLine = stripExtInfo?.stripLine
        // If the ext string doesn't parse or has no stripLine, the tap does nothing.
        if (stripLine != null) {
            ContactNavigator.openLineAddress(iAct.getActivity(), LoginManager.getInstance().userId,
                    LoginManager.getInstance().getUserBean().employeeCode, stripLine.organizations as ArrayList<Organization>?, true)
        }
    }

    private fun navToCooperationSpace(itemsExt: String) {
        val extObj = JsonUtils.parseObject(itemsExt)

        val cooperationCode = extObj?.getString("cooperationCode")
        // If cooperationCode is missing or empty, nothing opens. If "organizations" is missing or
        // unparsable, the screen still opens with an empty list.
        if (!TextUtils.isEmpty(cooperationCode)) {
            val list = ArrayList<Organization>()
            val orgs = JsonUtils.parseList(extObj?.getString("organizations"), Organization::class.java)
            if (orgs != null) {
                val newOrgs = ArrayList<Organization>(orgs)
                for (organization in newOrgs) {
                    // Every parsed organization gets the ext's cooperationCode before it is handed
                    // to the screen.
                    organization.cooperationCode = cooperationCode
                }
                list.addAll(newOrgs)
            }
            ContactNavigator.openCooperationSpace(iAct.getActivity(), LoginManager.getInstance().userId,
                    LoginManager.getInstance().getUserBean().employeeCode, list, "Cooperation")
        }
    }

    class TextViewHolder(iAct: ContactHost?) : BaseViewHolder(iAct, R.layout.dynamic_item_common_text) {
        private val clickView = findViewById(R.id.tv_line_address_content) as TextView

        fun bind(item: ProfileItem) {
            clickView.text = item.profileItemInfo.itemValue
        }
    }


}
