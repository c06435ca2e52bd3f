/*
 * Renders the heading row of an organisation group in the profile form: an icon chosen by the
 * extension's cardType and the item title in bold. DynamicHeadItem creates OrgHeadViewHolder and
 * hands each bind to its bindItem.
 */
package com.alibaba.taurus.user.kit.profile.form.edit

import android.support.annotation.Keep
import android.widget.TextView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import com.alibaba.taurus.user.kit.profile.widget.ComplexIconFont
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.ContactHost
import unnamed.FormItem
import unnamed.JsonUtils as ItemExtParser
import unnamed.R

@Keep
class DynamicHeadItem(iAct: ContactHost) : BaseDynamic<DynamicHeadItem.OrgHeadViewHolder>(iAct) {
    override fun createViewHolder(iAct: ContactHost): OrgHeadViewHolder {
        return OrgHeadViewHolder(iAct)
    }

    override fun bindView(viewHolder: OrgHeadViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
    }

    class OrgHeadViewHolder(iAct: ContactHost?) : BaseViewHolder(iAct, R.layout.dynamic_item_common_org_head) {
        private val leftIcon: ComplexIconFont = findViewById(R.id.left_icon)
        private val unitView: TextView = findViewById(R.id.tv_unit)

        fun bindItem(item: FormItem) {
            val bean = item.getProfileItemInfo()
            val ext = ItemExtParser.parse(bean.itemsExt)

            // Only cardType "1" and "2" set the icon background, glyph and color. A null value,
            // any other value or an unparsed extension leaves leftIcon as it was from any earlier
            // bind of this holder.
            val cardType = ext?.getString("cardType")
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

            val paint = unitView.paint
            // Fake bold is drawn by the paint over the current typeface, so the title looks bold
            // without a bold font.
            paint.setFakeBoldText(true)
            unitView.text = bean.itemTitle
        }

    }

}
