/*
 * Binds a section divider row that shows the title block for a non-empty itemTitle and an empty
 * spacer otherwise. The outer class only creates the holder and forwards each bind to it.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.ContactHost
import unnamed.DynamicViewHolder
import unnamed.ProfileItem
import unnamed.R

@Keep
class DynamicSegmentation(iAct: ContactHost) :
    BaseDynamic<DynamicSegmentation.SegmentationViewHolder>(
        iAct
    ) {
    override fun createViewHolder(
        iAct: ContactHost
    ): SegmentationViewHolder {
        return SegmentationViewHolder(iAct)
    }

    override fun bindView(
        viewHolder: SegmentationViewHolder,
        item: ProfileItem
    ) {
        viewHolder.bindItem(item)
    }

    class SegmentationViewHolder(iAct: ContactHost?) :
        DynamicViewHolder(
            iAct, R.layout.dynamic_item_segmentation
        ) {
        private var titleView: TextView
        private var contentView: View
        private var emptyView: View

        init {
            this.titleView = findViewById(R.id.title) as TextView
            this.contentView = findViewById(R.id.title_content)
            this.emptyView = findViewById(R.id.view_empty)
        }

        /**
         * Both visibilities are set on every bind, so a reused holder never shows the title block
         * and the spacer together; a null title counts as empty.
         */
        fun bindItem(item: ProfileItem) {
            if (!TextUtils.isEmpty(item.getProfileItemInfo().itemTitle)) {
                titleView.setText(item.getProfileItemInfo().itemTitle)
                contentView.visibility = View.VISIBLE
                emptyView.visibility = View.GONE
            } else {
                contentView.visibility = View.GONE
                emptyView.visibility = View.VISIBLE
            }
        }
    }
}
