/*
 * Renders a profile form row with a title and the person's avatar, built from the item's title,
 * its value and a JSON ext string. DynamicEditAvatar only creates the AvatarViewHolder and
 * forwards binding to it. bind fills the views and sets a click handler that either opens the
 * avatar editor or shows a prompt.
 */
package com.alibaba.taurus.user.kit.profile.form.edit

import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic

import unnamed.BaseFormViewHolder
import unnamed.ContactHost
import unnamed.FormItem
import unnamed.UiHelper as FormViewUtils
import unnamed.JsonUtils as JsonHelper
import unnamed.LoginManager
import unnamed.R
import unnamed.Router

@Keep
class DynamicEditAvatar(iAct: ContactHost) : BaseDynamic<DynamicEditAvatar.AvatarViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): AvatarViewHolder {
        return AvatarViewHolder(iAct)
    }

    override fun bindView(viewHolder: AvatarViewHolder, item: FormItem) {
        viewHolder.bind(item)
    }

    class AvatarViewHolder(iAct: ContactHost?) : BaseFormViewHolder(iAct, R.layout.dynamic_item_edit_avatar) {

        private val titleView: TextView = findViewById(R.id.title) as TextView
        private val avatarView: AvatarImageView = findViewById(R.id.avatar) as AvatarImageView
        private val rightIcon: IconFontImageView = findViewById(R.id.right_icon) as IconFontImageView

        fun bind(item: FormItem) {
            val info = item.profileItemInfo
            // The ext fields are read with safe calls, so an itemsExt that yields no object leaves
            // accountId, employeeName and promptInfo null.
            val ext = JsonHelper.toJsonObject(info.itemsExt)
            val staffId = ext?.getString("accountId")
            // employeeName 用于加载头像
            val employeeName = ext?.getString("employeeName")

            avatarView.visibility = View.VISIBLE
            titleView.text = info.itemTitle
            avatarView.loadAvatar(employeeName, info.itemValue)

            // The edit arrow is hidden by default and shown only for enabled items.
            rightIcon.visibility = View.GONE
            if (info.enable) {
                rightIcon.visibility = View.VISIBLE
            }
            itemView.setOnClickListener {
                if (info.enable) {
                    val account = LoginManager.getInstance().accountId
                    // An enabled row opens the avatar page only when the logged-in account equals
                    // the row's accountId; for any other viewer the tap does nothing.
                    if (TextUtils.equals(account, staffId)) {
                        Router
                            .getInstance()
                            .build("/user/user_avatar.html")
                            .withString("staffId", staffId)
                            .navigation(host.getHostContext())
                    }
                } else {
                    // A disabled row shows the ext's promptInfo instead of navigating.
                    val promptInfo = ext?.getString("promptInfo")
                    FormViewUtils.showPrompt(host.getHostActivity(), promptInfo)
                }
            }
        }
    }
}
