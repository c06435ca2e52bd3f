/*
 * Renders the QR code row of the profile edit form, reusing the avatar-edit layout with its code
 * image shown. DynamicQRcode creates QrCodeViewHolder and passes each bind to bindItem. bindItem
 * sets the title, shows the right icon only for enabled items and routes taps.
 */
package com.alibaba.taurus.user.kit.profile.form.edit

import android.support.annotation.Keep
import android.view.View
import android.widget.TextView
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.ContactHost
import unnamed.FormItem
import unnamed.JsonUtils as ItemExtParser
import unnamed.UiHelper as PromptUtils
import unnamed.R
import unnamed.Router

@Keep
class DynamicQRcode(iAct: ContactHost) : BaseDynamic<DynamicQRcode.QrCodeViewHolder>(iAct) {
    override fun createViewHolder(iAct: ContactHost): QrCodeViewHolder {
        return QrCodeViewHolder(iAct)
    }

    override fun bindView(viewHolder: QrCodeViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
    }

    class QrCodeViewHolder(iAct: ContactHost?) : BaseViewHolder(iAct, R.layout.dynamic_item_edit_avatar) {

        private val titleView: TextView = findViewById(R.id.title)
        private val codeImage: IconFontImageView = findViewById(R.id.img_code)
        private val rightIcon: IconFontImageView  = findViewById(R.id.right_icon)

        fun bindItem(item: FormItem) {
            val itemInfo = item.getProfileItemInfo()
            val ext = ItemExtParser.parse(itemInfo.itemsExt)

            codeImage.visibility = View.VISIBLE
            titleView.text = itemInfo.itemTitle

            // The icon is reset to GONE first, so a recycled holder that showed it for an enabled
            // item hides it for a disabled one.
            rightIcon.visibility = View.GONE
            if (itemInfo.enable) {
                rightIcon.visibility = View.VISIBLE
            }

            // Enabled rows open the business card route with the host context. Disabled rows show
            // the extension's promptInfo, which is null when ext did not parse.
            itemView.setOnClickListener { v ->
                if (itemInfo.enable) {
                    Router.getInstance().build("/setting/business_card.html").navigation(act.context)
                } else {
                    val promptInfo = ext?.getString("promptInfo")
                    PromptUtils.show(act.context, promptInfo)
                }
            }
        }

    }
}
