/*
 * Renders a form row that shows an item's title and value and can open an action sheet when
 * tapped. The item's extension JSON decides which actions apply. BaseDynamic creates the holder
 * through createViewHolder, and bindView hands each item to DetailTextViewHolder.bind. That method
 * sets the texts, reads the enablePhone and enableCopy flags and attaches an ActionClickListener
 * holding those flags and the item bean. On click, the listener picks the call-and-copy sheet or
 * the copy-only sheet.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.ProfileHelper
import unnamed.ContactHost
import unnamed.DynamicViewHolder
import unnamed.FormItem
import unnamed.JsonUtils as ProfileExtParser
import unnamed.R

/**
 * @Description: 文本渲染项
 */
@Keep
class DynamicDetailText(iAct: ContactHost) : BaseDynamic<DynamicDetailText.DetailTextViewHolder>(iAct) {

    class DetailTextViewHolder(iAct: ContactHost?) : DynamicViewHolder(iAct, R.layout.dynamic_item_detail_text) {

        private val titleView: TextView = findViewById(R.id.title)
        private val descView: TextView = findViewById(R.id.desc)

        fun bind(item: FormItem) {
            val bean = item.getProfileItemInfo()
            titleView.text = bean.itemTitle
            descView.text = bean.itemValue
            // Clears the listener on every bind, so a reused row does not keep the previous item's
            // action when this item has no extension data.
            itemView.setOnClickListener(null)
            // When parse returns null, no listener is attached and the row keeps its background.
            val extObject = ProfileExtParser.parse(bean.itemsExt)
            extObject?.apply {
                // A missing key counts as false, so a flag must be present and true to enable its
                // action.
                val enablePhone = getBoolean("enablePhone") ?: false
                val enableCopy = getBoolean("enableCopy") ?: false
                // Removes the background drawable only when neither action is enabled.
                if (!enablePhone && !enableCopy) {
                    itemView.background = null
                }
                itemView.setOnClickListener(ActionClickListener(enablePhone, enableCopy, this@DetailTextViewHolder, bean))
            }

        }

        /**
         * 点击弹出操作菜单
         */
        class ActionClickListener(private val enablePhone: Boolean, private val enableCopy: Boolean, private val holder: DetailTextViewHolder, private val bean: ProfileUserData.ItemInfoBean) : View.OnClickListener {

            override fun onClick(view: View?) {
                if (enablePhone && enableCopy) {
                    // Both sheets are shown on the host activity cast to FragmentActivity, so a
                    // host that is not a FragmentActivity throws ClassCastException here.
                    ProfileHelper.createCallAndCopySheet(holder.iAct.getActivity(), bean.itemValue).show(holder.iAct.getActivity() as FragmentActivity)
                } else if (enableCopy) {
                    ProfileHelper.createCopySheet(holder.iAct.getActivity(), bean.itemValue).show(holder.iAct.getActivity() as FragmentActivity)
                }
            }

        }
    }

    override fun createViewHolder(iAct: ContactHost): DetailTextViewHolder {
        return DynamicDetailText.DetailTextViewHolder(iAct)
    }

    override fun bindView(viewHolder: DetailTextViewHolder, item: FormItem) {
        viewHolder.bind(item)
    }

}
