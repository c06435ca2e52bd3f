/*
 * Renders an organisation card in the profile form with a type icon, a unit title and a job value,
 * and opens an organisation-info sub page when tapped. DynamicPositionCard creates
 * PositionCardViewHolder and forwards each bind to bindItem. bindItem fills the views and replaces
 * the row's click listener with one that holds the current item.
 */
package com.alibaba.taurus.user.kit.profile.form.edit

import android.support.annotation.Keep
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import com.alibaba.taurus.user.kit.profile.form.model.SubPageData
import com.alibaba.taurus.user.kit.profile.widget.ComplexIconFont
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.ContactHost
import unnamed.FormItem
import unnamed.JsonUtils as ItemExtParser
import unnamed.R
import unnamed.Router

@Keep
class DynamicPositionCard(iAct: ContactHost) : BaseDynamic<DynamicPositionCard.PositionCardViewHolder>(iAct) {
    override fun createViewHolder(iAct: ContactHost): PositionCardViewHolder {
        return PositionCardViewHolder(iAct)
    }

    override fun bindView(viewHolder: PositionCardViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
    }

    class PositionCardViewHolder(iAct: ContactHost?) : BaseViewHolder(iAct, R.layout.dynamic_item_common_org_card) {
        private val leftIcon: ComplexIconFont = findViewById(R.id.left_icon)
        private val unitView: TextView = findViewById(R.id.tv_unit)
        private val jobView: TextView = findViewById(R.id.tv_job)

        fun bindItem(item: FormItem) {
            val bean = item.getProfileItemInfo()
            val ext = ItemExtParser.parse(bean.itemsExt)

            val cardType = ext?.getString("cardType")

            // Same icon mapping as the head row: only "1" and "2" change leftIcon, and anything
            // else keeps its previous look.
            if (cardType != null) {
                when (cardType) {
                    "1" -> {
                        leftIcon.setBg(R.drawable.bg_org_indicate_icon)
                        leftIcon.setIcon(act.context.getString(R.string.taurus_v2_icon_framework_fill), act.activity.getResources().getColor(R.color.contact_home_org_icon))
                    }
                    "2" -> {
                        leftIcon.setBg(R.drawable.bg_line_contact_icon)
                        leftIcon.setIcon(act.context.getString(R.string.taurus_icon_line_fill), act.activity.getResources().getColor(R.color.contact_home_line_icon))
                    }
                }
            }

            unitView.text = bean.itemTitle
            // The title goes to unitView while itemValue fills jobView as the second line.
            jobView.text = bean.itemValue

            // A new listener is set on every bind, so a recycled holder never routes with a
            // previous item's data.
            itemView.setOnClickListener(PositionClickListener(bean))
        }

        /**
         * Holds the item that was bound when the listener was made. onClick sends that item's
         * itemGroupExt and title as a SubPageData under the PROFILE_SUB_PAGE key, so the target
         * page must read that key.
         */
        private class PositionClickListener(private val itemInfo: ProfileUserData.ItemInfoBean) : View.OnClickListener {
            override fun onClick(v: View) {
                Router.getInstance().build("/user/profile_org_info.html")
                        .withSerializable("PROFILE_SUB_PAGE", SubPageData(itemInfo.itemGroupExt, itemInfo.itemTitle))
                        .navigation()

            }
        }
    }

}
