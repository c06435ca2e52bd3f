/*
 * Renders a plain text profile form row: the title, the current value or a placeholder, and a tap
 * that opens the text editor with the item or, on disabled rows, shows the prompt from itemsExt.
 * DynamicEditText only creates TextViewHolder and forwards binding to bindItem. The click listener
 * keeps the parsed itemsExt, so promptInfo is read at tap time from the JSON parsed at bind time.
 */
package com.alibaba.taurus.user.kit.profile.form.edit

import android.os.Bundle
import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.ContactHost
import unnamed.DensityUtils
import unnamed.FormItem
import unnamed.JsonUtils
import unnamed.R
import unnamed.Router
import unnamed.UiHelper

@Keep
class DynamicEditText(iAct: ContactHost) : BaseDynamic<DynamicEditText.TextViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): TextViewHolder {
        return TextViewHolder(iAct)
    }

    override fun bindView(viewHolder: TextViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
    }

    class TextViewHolder(contactHost: ContactHost?) : BaseViewHolder(contactHost, R.layout.dynamic_item_common_edit_text) {

        private var titleView: TextView = findViewById(R.id.tv_title) as TextView
        private var explainView: TextView = findViewById(R.id.tv_explain) as TextView
        private var rightIcon: IconFontImageView = findViewById(R.id.right_icon) as IconFontImageView

        fun bindItem(item: FormItem) {
            val b = item.profileItemInfo
            // Only promptInfo is read from itemsExt, and only when a disabled row is tapped.
            val itemsExt = JsonUtils.parseObject(b.itemsExt)
            titleView.text = b.itemTitle
            val value = b.itemValue
            var hint: String = if (TextUtils.isEmpty(b.itemValue)) iAct.formActivity.getString(R.string.edit_empty_value) else value
            explainView.text = hint
            //调整textview的大小
            titleView.layoutParams = UiHelper.adjustLayoutParams(iAct.context, titleView)
            val params = UiHelper.adjustLayoutParams(iAct.context, explainView)
            // Enabled rows show the icon and give the value a 20dp right margin to leave room for
            // it. Disabled rows hide the icon and clear the margin.
            if (b.enable) {
                rightIcon.visibility = View.VISIBLE
                params.setMargins(0, 0, DensityUtils.dip2px(iAct.context, 20F), 0)
            } else {
                rightIcon.visibility = View.GONE
                params.setMargins(0, 0, 0, 0)
            }
            explainView.layoutParams = params

            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (b.enable) {
                        // Uses the host's formExtras Bundle itself when present, so the itemModel
                        // and title put below change it. A fresh Bundle is used otherwise.
                        var extras = Bundle()
                        if (iAct.formExtras != null) {
                            extras = iAct.formExtras!!
                        }
                        extras.putSerializable("itemModel ", b)
                        extras.putString("title ", b.itemTitle)
                        Router.getInstance().build("/user/profile_edit_text.html")
                                .with(extras)
                                .navigation()
                    } else {
                        //不可编辑 需要弹toast
                        val promptInfo = itemsExt?.getString("promptInfo")
                        UiHelper.showPrompt(iAct.formActivity, promptInfo)
                    }
                }
            })
        }


    }

}
