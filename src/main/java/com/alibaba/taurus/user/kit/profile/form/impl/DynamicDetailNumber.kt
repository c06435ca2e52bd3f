/*
 * Renders a title and value row whose tap offers an action sheet for the value. The ext JSON flags
 * enablePhone and enableCopy, read again on each tap, decide between a call-and-copy sheet and a
 * copy-only sheet. ProfileHelper builds the sheet, which is shown on the host activity.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.support.v4.app.FragmentActivity
import android.widget.TextView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.ContactHost
import unnamed.JsonUtils
import unnamed.ProfileHelper
import unnamed.ProfileItem
import unnamed.R

@Keep
class DynamicDetailNumber(iAct: ContactHost) : BaseDynamic<DynamicDetailNumber.NumberViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): NumberViewHolder {
        return NumberViewHolder(iAct)
    }

    override fun bindView(viewHolder: NumberViewHolder, item: ProfileItem) {
        viewHolder.bind(item)
    }


    class NumberViewHolder(iAct: ContactHost?) : BaseViewHolder(iAct, R.layout.dynamic_item_common_detail_number) {

        private val titleView: TextView
        private val descView: TextView


        init {
            titleView = findViewById(R.id.title) as TextView
            descView = findViewById(R.id.desc) as TextView
        }


        fun bind(item: ProfileItem) {
            val profileItem = item.profileItemInfo
            titleView.text = profileItem.itemTitle
            descView.text = profileItem.itemValue

            // Offers call and copy, or copy only, depending on the item's ext flags
            itemView.setOnClickListener {
                // Missing flags default to false. A null parse result makes the tap do nothing.
                val extObj = JsonUtils.parseObject(profileItem.itemsExt)
                if (extObj != null) {
                    val enablePhone = extObj.getBoolean("enablePhone") ?: false
                    val enableCopy = extObj.getBoolean("enableCopy") ?: false

                    // The flags select the sheet. Both true gives call and copy. Only enableCopy
                    // gives copy. Only enablePhone, or neither flag, shows no sheet.
                    if (enablePhone && enableCopy) {
                        val sheet = ProfileHelper.createCallAndCopySheet(iAct.getActivity(), profileItem.itemValue)
                        val activity = iAct.getActivity()
                        // This cast requires the host activity to be a FragmentActivity.
                        sheet.show((activity as FragmentActivity))
                    } else if (enableCopy) {
                        val sheet = ProfileHelper.createCopySheet(iAct.getActivity(), profileItem.itemValue)
                        val activity = iAct.getActivity()
                        sheet.show((activity as FragmentActivity))
                    }
                }
            }
        }
    }
}
