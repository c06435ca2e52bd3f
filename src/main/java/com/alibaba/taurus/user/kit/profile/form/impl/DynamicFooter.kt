/*
 * Provides a placeholder footer row. The holder only inflates the footer layout and binding sets
 * nothing, so every footer looks the same.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.ContactHost
import unnamed.DynamicViewHolder
import unnamed.FormItem
import unnamed.R

/**
 * @Description: footer占位渲染项
 */
@Keep
class DynamicFooter(iAct: ContactHost) : BaseDynamic<DynamicFooter.FooterViewHolder>(iAct) {

    class FooterViewHolder(iAct: ContactHost?) : DynamicViewHolder(iAct, R.layout.dynamic_item_footer) {

    }

    override fun createViewHolder(iAct: ContactHost): FooterViewHolder {
        return FooterViewHolder(iAct)
    }

    /**
     * Left empty because the footer shows no item data.
     */
    override fun bindView(viewHolder: FooterViewHolder, item: FormItem) {
    }

}
