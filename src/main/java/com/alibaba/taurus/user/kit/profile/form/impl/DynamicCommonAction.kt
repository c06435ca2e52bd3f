/*
 * Renders a tappable action row of the profile form whose text comes from itemValue, and forwards
 * taps to the form's item click listener.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic

import unnamed.R
import unnamed.DynamicViewHolder
import unnamed.ContactHost
import unnamed.FormItem

@Keep
class DynamicCommonAction(iAct: ContactHost) :
        BaseDynamic<DynamicCommonAction.ActionViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): ActionViewHolder {
        return ActionViewHolder(iAct)
    }

    override fun bindView(viewHolder: ActionViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
        // A new listener is attached on every bind, so a tap reports the item from the latest
        // bind.
        viewHolder.getContentView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                formItemClickListener.onItemClick(item)
            }
        })

    }


    class ActionViewHolder(iAct: ContactHost?) :
            DynamicViewHolder(iAct, R.layout.dynac_item_common_action) {

        private val valueText: TextView = findViewById(R.id.tv_del_contact) as TextView
        /**
         * The colors from the inflated layout are kept so that bindItem can undo the blue tint
         * when a later bind carries a different code.
         */
        private val defaultTextColors = valueText.textColors

        fun bindItem(item: FormItem) {
            val bean: ProfileUserData.ItemInfoBean = item.profileItemInfo
            valueText.text = bean.itemValue
            // Only the "addContact" code is tinted blue. Every other code, null included, gets the
            // layout's own colors back.
            if (TextUtils.equals(bean.itemValueCode, "addContact")) {
                valueText.setTextColor(iAct.getActivity().resources.getColor(R.color.taurusColorBlue));
            } else {
                valueText.setTextColor(defaultTextColors)
            }
        }
    }
}
