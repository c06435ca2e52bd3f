/*
 * Renders an "expand more" row, which is marked deprecated. Binding gives the row a click listener
 * that passes the bound item to formItemClickListener, so the owner of that listener decides what
 * the click does.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.view.View
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.ContactHost
import unnamed.DynamicViewHolder
import unnamed.FormItem
import unnamed.R

/**
 * @Description: 展开更多
 */
@Keep
@Deprecated("展开更多,已废弃")
class DynamicExpandAction(iAct: ContactHost) : BaseDynamic<DynamicExpandAction.ExpandActionViewHolder>(iAct) {

    class ExpandActionViewHolder(iAct: ContactHost?) : DynamicViewHolder(iAct, R.layout.profile_line_address_expand_item) {

    }

    override fun createViewHolder(iAct: ContactHost): ExpandActionViewHolder {
        return ExpandActionViewHolder(iAct)
    }

    override fun bindView(viewHolder: ExpandActionViewHolder, item: FormItem) {
        // A new listener is set on every bind, replacing the last one, so a reused view reports
        // the item it currently shows.
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // With no listener registered, the click is ignored.
                formItemClickListener?.onItemClick(item)
            }
        })
    }

}
