/*
 * Renders a group title row. The holder puts the item's title into the text view and hides the
 * whole title area when the title is empty. An untitled group therefore takes no space in the
 * form.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.ContactHost
import unnamed.DynamicViewHolder
import unnamed.FormItem
import unnamed.R

/**
 * @Description: 分组标题渲染项
 */
@Keep
class DynamicFormTitle(iAct: ContactHost) : BaseDynamic<DynamicFormTitle.FormTitleViewHolder>(iAct) {

    class FormTitleViewHolder(iAct: ContactHost?) : DynamicViewHolder(iAct, R.layout.dynamic_item_form_title) {

        private val titleView: TextView = findViewById(R.id.title)
        private val titleContent: View = findViewById(R.id.title_content)

        fun bind(item: FormItem) {
            // TextUtils.isEmpty treats null and an empty string alike, and either one hides the
            // title area.
            if (!TextUtils.isEmpty(item.profileItemInfo.itemTitle)) {
                titleView.text = item.profileItemInfo.itemTitle
                // Visibility is set again on every bind because a reused holder may have been
                // hidden by an earlier untitled item.
                titleContent.visibility = View.VISIBLE
            } else {
                // GONE, unlike INVISIBLE, also removes the area's space from the layout.
                titleContent.visibility = View.GONE
            }
        }
    }

    override fun createViewHolder(iAct: ContactHost): FormTitleViewHolder {
        return FormTitleViewHolder(iAct)
    }

    override fun bindView(viewHolder: FormTitleViewHolder, item: FormItem) {
        viewHolder.bind(item)
    }
}
