/*
 * Shows a bold group row of the profile form, whose icon depends on the cardType in the row's
 * extension JSON and whose tap may open a sub page. The view holder binds the text and icon
 * itself. It hands the click to an ItemGroupClickListener built from the same item, which decides
 * by itemValueCode whether to navigate.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.text.TextPaint
import android.view.View
import android.widget.TextView

import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic

import unnamed.DinggovAppContext
import unnamed.R
import unnamed.DynamicViewHolder
import unnamed.ContactHost
import unnamed.FormItem
import unnamed.JsonUtils as JsonUtil

@Keep
class DynamicCommonItemGroup(iAct: ContactHost) :
        BaseDynamic<DynamicCommonItemGroup.ItemGroupViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): ItemGroupViewHolder {
        return ItemGroupViewHolder(iAct)
    }


    override fun bindView(viewHolder: ItemGroupViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
    }


    class ItemGroupViewHolder(iAct: ContactHost) : DynamicViewHolder(iAct, R.layout.dynamic_item_common_item_group) {
        private val otherJobsView: TextView = findViewById(R.id.other_jobs) as TextView
        private val groupIconView: IconFontImageView = findViewById(R.id.group_icon) as IconFontImageView


        fun bindItem(item: FormItem) {
            val bean: ProfileUserData.ItemInfoBean = item.profileItemInfo
            // The group label comes from itemValue, not itemTitle, and is drawn in fake bold.
            otherJobsView.text = bean.itemValue
            val paint: TextPaint = otherJobsView.paint
            paint.isFakeBoldText = true
            val object1 = JsonUtil.toJSONObject(bean.itemsExt)

            // When itemsExt gives no object, or the object lacks cardType, the icon view is not
            // touched. It keeps whatever visibility and icon the layout or an earlier bind left.
            if (null != object1) {
                val cardType = object1.getString("cardType")
                if (null != cardType) {
                    // cardType picks one of three sets of icon font, background and tint. For
                    // example, "2" shows the line icon on the line background in the line color.
                    when (cardType) {
                        "1" -> {
                            groupIconView.visibility = View.VISIBLE
                            groupIconView.setIconFont(DinggovAppContext.getApplication().getString(R.string.taurus_v2_icon_framework_fill))
                            groupIconView.setBackgroundResource(R.drawable.bg_root_org_indicate_header_icon)
                            groupIconView.setIconFontColor(DinggovAppContext.getApplication().resources.getColor(R.color.color_profile_btn_blue))
                        }
                        "2" -> {
                            groupIconView.visibility = View.VISIBLE
                            groupIconView.setIconFont(DinggovAppContext.getApplication().getString(R.string.taurus_icon_line_fill))
                            groupIconView.setBackgroundResource(R.drawable.bg_root_line_indicate_header_icon)
                            groupIconView.setIconFontColor(DinggovAppContext.getApplication().resources.getColor(R.color.contact_home_line_icon))
                        }
                        "3" -> {
                            groupIconView.visibility = View.VISIBLE
                            groupIconView.setIconFont(DinggovAppContext.getApplication().getString(R.string.taurus_v2_huliankongjian))
                            groupIconView.setBackgroundResource(R.drawable.bg_root_cooperation_indicate_icon)
                            groupIconView.setIconFontColor(DinggovAppContext.getApplication().resources.getColor(R.color.color_hulian))
                        }
                        else -> {
                            // Any other cardType only makes the icon visible, leaving the icon,
                            // background and color as they were.
                            groupIconView.visibility = View.VISIBLE
                        }

                    }
                }
            }


            // A new listener is made on each bind and captures this bean, so a tap acts on the
            // row's current data.
            itemView.setOnClickListener(ItemGroupClickListener(bean))

        }
    }

}
