/*
 * Renders a profile form row for the user's status: a title, plus a status line built from an
 * emoji key and text read from the item's JSON extension. DynamicEditUserState only creates
 * UserStateViewHolder and forwards each bind to bindItem. bindItem sets the text, width and
 * margins, then installs a click handler. Enabled rows open the person status screen; disabled
 * rows show the extension's promptInfo.
 */
package com.alibaba.taurus.user.kit.profile.form.edit

import android.support.annotation.Keep
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.widgets.PersonStatusView
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.taurus.user.interfaze.bean.ProfileRefreshMessage
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.ContactHost
import unnamed.DensityUtils
import unnamed.DingtalkBase
import unnamed.FormItem
import unnamed.JsonUtils as ItemExtParser
import unnamed.UiHelper as PromptUtils
import unnamed.R
import unnamed.ScreenUtils
import unnamed.ServiceLocator2

@Keep
class DynamicEditUserState(iAct: ContactHost) : BaseDynamic<DynamicEditUserState.UserStateViewHolder>(iAct) {
    override fun createViewHolder(iAct: ContactHost): UserStateViewHolder {
        return UserStateViewHolder(iAct)
    }

    override fun bindView(viewHolder: UserStateViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
    }

    class UserStateViewHolder(iAct: ContactHost?) : BaseViewHolder(iAct, R.layout.dynamic_item_common_user_state) {

        private val titleView: TextView = findViewById(R.id.tv_title)
        private val explainView: PersonStatusView = findViewById(R.id.tv_explain)
        private val rightIcon: IconFontImageView = findViewById(R.id.right_icon)

        fun bindItem(item: FormItem) {
            val itemInfo = item.getProfileItemInfo()
            val ext = ItemExtParser.parse(itemInfo.itemsExt)
            titleView.text = itemInfo.itemTitle

            explainView.setEmotionEnabled(true)
            val emojiKey = ext?.getString("emojiKey")
            val text = ext?.getString("text")
            // TextUtils.isEmpty treats a null result (no parsed ext or a missing key) the same as
            // an empty string, and both fall to the placeholder string.
            if (!TextUtils.isEmpty(text)) {
                val builder = SpannableStringBuilder()
                val emoji: SpannableString? = IMInterface.getInterfaceImpl().handleEmotions(DingtalkBase.getInstance().context, emojiKey, 18.0f, true)
                if (emoji != null) {
                    builder.append(emoji)
                }
                // The leading space separates the emoji from the text; when handleEmotions returns
                // null, the line still starts with that space.
                builder.append(" $text")
                explainView.text = builder

            } else {
                explainView.text = act.context.getString(R.string.edit_empty_value)
            }

            // Caps the status at half of the screen width minus 52 dp. For example, on a 1080 px
            // screen where dp2px gives 156 px, the cap is (1080 - 156) / 2 = 462 px.
            explainView.setMaxWidth((ScreenUtils.getScreenWidth(act.activity) - DensityUtils.dp2px(act.activity, 52.0f)) / 2)

            // The cast requires explainView's parent to be a RelativeLayout, otherwise it throws
            // ClassCastException. The 20 dp right margin leaves room for the visible right icon;
            // with the icon gone the margin is zero.
            val params = explainView.getLayoutParams() as RelativeLayout.LayoutParams
            if (itemInfo.enable) {
                rightIcon.visibility = View.VISIBLE
                params.setMargins(0, 0, DensityUtils.dp2px(act.activity, 20.0f), 0);
            } else {
                rightIcon.visibility = View.GONE
                params.setMargins(0, 0, 0, 0)
            }
            // Assigning the params back makes the view apply the changed margins.
            explainView.layoutParams = params

            itemView.setOnClickListener { v ->
                if (itemInfo.enable) {
                    ContactInterface.getInterfaceImpl().navToPersonStatusActivity(act.context)
                    // The refresh message is posted right after navigation is requested, not when
                    // the status screen returns.
                    ServiceLocator2.post(ProfileRefreshMessage(true))
                } else {
                    // ext may be null, and then promptInfo is null too.
                    val promptInfo = ext?.getString("promptInfo")
                    PromptUtils.show(act.context, promptInfo)
                }
            }
        }
    }

}
