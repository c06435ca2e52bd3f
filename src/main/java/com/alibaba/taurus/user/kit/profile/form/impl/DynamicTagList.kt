/*
 * Shows a profile row that marks a concern tag and opens the concern form when tapped. bindItem
 * parses itemsExt into a TagBean and uses only the first tag. Its key goes into the status view,
 * and its type chooses between two title styles. The tap routes to the concern form page and
 * passes the item's group extension in a SubPageData under "PROFILE_SUB_PAGE".
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import com.alibaba.taurus.user.kit.profile.form.model.SubPageData
import com.alibaba.taurus.user.kit.profile.form.model.TagBean
import unnamed.BaseHolder
import unnamed.ContactHost
import unnamed.JsonUtils
import unnamed.ProfileItem
import unnamed.R
import unnamed.Router

@Keep
class DynamicTagList(iAct: ContactHost) : BaseDynamic<DynamicTagList.TagListHolder>(iAct) {
    override fun createViewHolder(iAct: ContactHost): TagListHolder {
        return TagListHolder(iAct)
    }

    override fun bindView(viewHolder: TagListHolder, item: ProfileItem) {
        viewHolder.bindItem(item)
    }

    class TagListHolder(iAct: ContactHost) : BaseHolder(iAct, R.layout.dynamic_item_tag_group) {
        private val statusView: TextView
        private val concernTitleView: TextView

        init {
            statusView = findViewById(R.id.status_has_concern) as TextView
            concernTitleView = findViewById(R.id.concern_title) as TextView
        }

        fun bindItem(item: ProfileItem) {
            val bean = item.profileItemInfo
            val tagBean = JsonUtils.parseObject(bean.itemsExt, TagBean::class.java)
            // With no TagBean or an empty tag list, none of the views are touched, so the row
            // keeps whatever text, visibility and style it last had.
            if (tagBean != null && tagBean.tagList != null && !tagBean.tagList.isEmpty()) {
                statusView.text = tagBean.tagList.first().key
                // Type "1" shows the status label with a smaller, dimmer title; any other type
                // hides the label and uses the normal setting title size and primary color.
                if (tagBean.tagList.first().type == "1") {
                    statusView.visibility = View.VISIBLE
                    // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being
                    // scaled again.
                    concernTitleView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,host.getActivity().resources.getDimensionPixelSize(R.dimen.taurusFont_content_footnote_text).toFloat())
                    concernTitleView.setTextColor(host.getActivity().resources.getColor(R.color.taurusColorDarkTrans65))
                } else {
                    statusView.visibility = View.GONE
                    concernTitleView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, host.getActivity().resources.getDimensionPixelSize(R.dimen.setting_item_title_text_size).toFloat())
                    concernTitleView.setTextColor(host.getActivity().resources.getColor(R.color.textColorPrimary))
                }
            }

            // The tap handler is set whether or not tags exist, so the form can be opened from an
            // empty row too.
            itemView.setOnClickListener(object:View.OnClickListener{
                override fun onClick(view: View) {
                    Router.getInstance().build("/setting/profile_concern_form.html")
                        .withSerializable("PROFILE_SUB_PAGE", SubPageData(bean.itemGroupExt))
                        .navigation()
                }
            })
        }
    }
}
