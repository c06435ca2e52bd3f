/*
 * Supplies a divider row for the form. The holder only inflates the divider layout, and binding
 * does nothing because the row shows no item data.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.ContactHost
import unnamed.DynamicViewHolder
import unnamed.FormItem
import unnamed.R

/**
 * @Description: 分割线渲染项
 */
@Keep
class DynamicDividerLine(iAct: ContactHost) : BaseDynamic<DynamicDividerLine.DividerLineViewHolder>(iAct) {

    class DividerLineViewHolder(iAct: ContactHost) : DynamicViewHolder(iAct, R.layout.dynamic_item_dividr_line) {

        /**
         * Left empty, so every divider looks the same whatever item it is bound to.
         */
        fun bind(item: FormItem) {

        }

    }

    override fun createViewHolder(iAct: ContactHost): DividerLineViewHolder {
        return DividerLineViewHolder(iAct)
    }

    override fun bindView(viewHolder: DividerLineViewHolder, item: FormItem) {
        viewHolder.bind(item)
    }


}
