/*
 * Shows a section heading in the profile form. A non-empty itemTitle is drawn in fake bold inside
 * a visible container; otherwise the whole container is hidden.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.text.TextPaint
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.taurus.user.kit.profile.form.BaseDynamic

import unnamed.R
import unnamed.DynamicViewHolder
import unnamed.ContactHost
import unnamed.FormItem

@Keep
class DynamicCommonHeadItem(iAct: ContactHost) :
        BaseDynamic<DynamicCommonHeadItem.HeadItemViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): HeadItemViewHolder {
        return HeadItemViewHolder(iAct)
    }


    override fun bindView(viewHolder: HeadItemViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
    }


    class HeadItemViewHolder(iAct: ContactHost?) :
            DynamicViewHolder(iAct, R.layout.dynamic_item_common_head) {
        private val titleView: TextView = findViewById(R.id.title) as TextView
        private val titleContentView: View = findViewById(R.id.title_content)
        fun bindItem(item: FormItem) {
            // TextUtils.isEmpty also covers a null title, so both null and "" hide the container.
            if (!TextUtils.isEmpty(item.profileItemInfo.itemTitle)) {
                titleView.text = item.profileItemInfo.itemTitle
                val paint: TextPaint = titleView.paint
                // The bold flag is set on the view's paint and never cleared, so it stays on
                // through later binds.
                paint.isFakeBoldText = true
                titleContentView.visibility = View.VISIBLE
            } else {
                titleContentView.visibility = View.GONE
            }
        }
    }

}
