/*
 * Renders a boolean profile item as a switch row. The switch state is stored in itemValue as the
 * string "true" or "false", and formItemClickListener is notified after every toggle, once the new
 * value has been written.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.text.TextUtils
import com.alibaba.dinggov.ui.components.SettingItemView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.ContactHost
import unnamed.ProfileItem
import unnamed.R

@Keep
class DynamicCommonSwitch(iAct: ContactHost) : BaseDynamic<DynamicCommonSwitch.SwitchViewHolder>(iAct) {

    companion object {
        /**
         * Rendering compares itemValue to these exact strings. Any other value, including null or
         * "TRUE", shows the switch unchecked.
         */
        val checked = "true"
        val unChecked = "false"
    }


    override fun createViewHolder(iAct: ContactHost): SwitchViewHolder {
        return SwitchViewHolder(iAct)
    }

    override fun bindView(viewHolder: SwitchViewHolder, item: ProfileItem) {
        val profileItemInfo = item.profileItemInfo
        viewHolder.switchView.setBtnOnClickListener {
            // The button's checked state is read at tap time, and itemValue is updated before the
            // listener runs, so the listener sees the new value.
            if (viewHolder.switchView.isBtnChecked()) {
                profileItemInfo.itemValue = checked
            } else {
                profileItemInfo.itemValue = unChecked
            }
            formItemClickListener.onItemClick(item)
        }
        viewHolder.switchView.setTextTitlePrimary(profileItemInfo.itemTitle)
        viewHolder.switchView.setBtnChecked(TextUtils.equals(profileItemInfo.itemValue, checked))
    }

    class SwitchViewHolder(iAct: ContactHost?) : BaseViewHolder(iAct, R.layout.dynamic_item_common_switch) {
        val switchView = findViewById(R.id.btn_concern_mode_setting) as SettingItemView
    }
}
