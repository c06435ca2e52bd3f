/*
 * Opens the other-organization settings page when a group row with one of three itemValueCodes is
 * tapped. It passes the group's extension and title as a serializable SubPageData under
 * "PROFILE_SUB_PAGE". Rows with any other code do nothing.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.text.TextUtils
import android.view.View

import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.model.SubPageData

import unnamed.Router

internal class ItemGroupClickListener(private val bean: ProfileUserData.ItemInfoBean) : View.OnClickListener {

    override fun onClick(view: View?) {
        // With TextUtils.equals, a null itemValueCode matches none of the three codes.
        when {
            TextUtils.equals(bean.itemValueCode, "otherPosition")
                    || TextUtils.equals(bean.itemValueCode, "otherStripLine")
                    || TextUtils.equals(bean.itemValueCode, "otherCooperationSpace") -> {
                Router.getInstance().build("/setting/other_organization_form.html")
                        .withSerializable(
                                "PROFILE_SUB_PAGE",
                                SubPageData(bean.itemGroupExt, bean.itemGroupExtTitle)
                        ).navigation()
            }
        }

    }


}
