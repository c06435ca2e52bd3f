/*
 * Renders a profile form row for a choice field. It shows the chosen options from the item's
 * itemsExt JSON and, on tap, either opens the option editor with the item or shows the row's
 * prompt when the row is disabled. DynamicEditOption only creates OptionViewHolder and forwards
 * binding to its bindItem.
 */
package com.alibaba.taurus.user.kit.profile.form.edit

import android.os.Bundle
import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.taurus.user.interfaze.bean.OptionValues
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
class DynamicEditOption(iAct: ContactHost) : BaseDynamic<DynamicEditOption.OptionViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): OptionViewHolder {
        return OptionViewHolder(iAct)
    }

    override fun bindView(viewHolder: OptionViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
    }

    class OptionViewHolder(contactHost: ContactHost?) : BaseViewHolder(contactHost, R.layout.dynamic_item_common_edit_text) {

        private var titleView: TextView = findViewById(R.id.tv_title) as TextView
        private var explainView: TextView = findViewById(R.id.tv_explain) as TextView
        private var rightIcon: IconFontImageView = findViewById(R.id.right_icon) as IconFontImageView

        fun bindItem(item: FormItem) {
            val b = item.profileItemInfo
            val itemsExt = JsonUtils.parseObject(b.itemsExt)
            // values is a JSON array string inside itemsExt, parsed into OptionValues entries.
            val values = JsonUtils.parseList(itemsExt?.getString("values"), OptionValues::class.java)
            var content = ""
            // Texts are joined with "/", so A, B, C gives "A/B/C". An empty text is skipped only
            // while content is still empty: "", "B" gives "B", but "A", "", "C" gives "A//C".
            if (values != null) {
                for (op in values) {
                    if (TextUtils.isEmpty(content)) {
                        content = op.text
                    } else {
                        content += "/" + op.text
                    }
                }
            }
            titleView.text = b.itemTitle
            // No options, or only empty texts, fall back to the edit_empty_value string.
            content = if (TextUtils.isEmpty(content)) iAct.formActivity.getString(R.string.edit_empty_value) else content
            explainView.text = content
            //调整textview的大小
            titleView.layoutParams = UiHelper.adjustLayoutParams(iAct.context, titleView)
            val params = UiHelper.adjustLayoutParams(iAct.context, explainView)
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
                        // When the host has formExtras, that Bundle itself receives itemModel and
                        // title, so it is changed for the host too. Otherwise a fresh Bundle is
                        // used for each tap.
                        var extras = Bundle()
                        if (iAct.formExtras != null) {
                            extras = iAct.formExtras!!
                        }
                        extras.putSerializable("itemModel ", b)
                        extras.putString("title ", b.itemTitle)

                        Router.getInstance().build("/user/profile_edit_option.html")
                                .with(extras)
                                .navigation()
                    } else {
                        //不可编辑 需要弹toast
                        val promptInfo = itemsExt?.getString("promptInfo")
                        // promptInfo is null when itemsExt or its key is missing, and it is passed
                        // on as is.
                        UiHelper.showPrompt(iAct.formActivity, promptInfo)
                    }
                }
            })
        }

    }
}
