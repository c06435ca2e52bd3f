/*
 * Shows a profile status row that displays prompt text only: bindItem parses the item's itemsExt
 * JSON and puts its "promptInfo" string into the title view.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.widget.TextView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.BaseHolder
import unnamed.ContactHost
import unnamed.JsonUtils
import unnamed.ProfileItem
import unnamed.R

@Keep
class DynamicStatusArea(iAct: ContactHost) : BaseDynamic<DynamicStatusArea.StatusAreaHolder>(iAct) {
    override fun createViewHolder(iAct: ContactHost): StatusAreaHolder {
        return StatusAreaHolder(iAct)
    }

    override fun bindView(viewHolder: StatusAreaHolder, item: ProfileItem) {
        viewHolder.bindItem(item)
    }

    class StatusAreaHolder(host: ContactHost?) :
        BaseHolder(host, R.layout.dynamic_item_status_area) {

        private val titleItemView: TextView

        init {
            titleItemView = findViewById(R.id.title_item) as TextView
        }

        fun bindItem(item: ProfileItem) {
            val json = JsonUtils.parseObject(item.profileItemInfo.itemsExt)
            // If the JSON does not parse or has no "promptInfo", the view's text is set to null,
            // which clears it.
            titleItemView.text = json?.getString("promptInfo")
        }
    }
}
