/*
 * Renders an editable phone-number profile row and drives the change-phone flow behind it. bind
 * fills in the title, an optional area-code prefix and the number, shows the edit icon for enabled
 * items, and sets a click handler that either starts changePhoneAction or shows the ext's prompt.
 * changePhoneAction prefers a configured action URL; without one it runs identity verification. On
 * success, ChangePhoneCallback opens the change-phone page with the verification ticket. Both
 * routes post a ProfileRefreshMessage, while cancelling verification only releases the LockManager
 * lock.
 */
package com.alibaba.taurus.user.kit.profile.form.edit

import android.app.Activity
import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.taurus.user.interfaze.bean.ProfileRefreshMessage
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import com.alibaba.taurus.user.kit.utils.JsonAction

import unnamed.ActionConfigHelper
import unnamed.BaseFormViewHolder
import unnamed.ContactHost
import unnamed.DensityUtils
import unnamed.FormItem
import unnamed.UiHelper as FormViewUtils
import unnamed.IdentityVerifier
import unnamed.JsonUtils as JsonHelper
import unnamed.LockManager
import unnamed.R
import unnamed.Router
import unnamed.ServiceLocator2
import unnamed.UrlOpener
import unnamed.VerifyCallback
import unnamed.VerifyMessage

@Keep
class DynamicEditCellPhoneNo(iAct: ContactHost) : BaseDynamic<DynamicEditCellPhoneNo.PhoneViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): PhoneViewHolder {
        return PhoneViewHolder(iAct)
    }

    override fun bindView(viewHolder: PhoneViewHolder, item: FormItem) {
        viewHolder.bind(item)
    }

    class PhoneViewHolder(iAct: ContactHost?) : BaseFormViewHolder(iAct, R.layout.dynamic_item_common_edit_phone) {

        /**
         * Key looked up in the action config to find a URL that replaces the built-in verification
         * flow.
         */
        private val changePhoneKey = "account_setting_change_phone_action"

        private val titleView: TextView = findViewById(R.id.tv_title) as TextView
        private val explainView: TextView = findViewById(R.id.tv_explain) as TextView
        private val areaLayout: View = findViewById(R.id.tv_area_ly)
        private val areaCodeView: TextView = findViewById(R.id.tv_area_code) as TextView
        private val rightIcon: IconFontImageView = findViewById(R.id.right_icon) as IconFontImageView

        fun bind(item: FormItem) {
            val info = item.profileItemInfo
            val ext = JsonHelper.toJsonObject(info.itemsExt)
            titleView.text = info.itemTitle

            val areaCode = ext?.getString("cellphoneAreaCode")
            // A non-empty area code such as 86 is shown as "+86-" before the number; otherwise the
            // prefix view is hidden.
            if (!TextUtils.isEmpty(areaCode)) {
                areaCodeView.text = "+" + areaCode + "-"
                areaCodeView.visibility = View.VISIBLE
            } else {
                areaCodeView.visibility = View.GONE
            }
            // An empty item value is replaced by the edit_empty_value string, so the row never
            // shows a blank number.
            val phoneNo = if (TextUtils.isEmpty(info.itemValue)) {
                host.getHostActivity().getString(R.string.edit_empty_value)
            } else {
                info.itemValue
            }
            explainView.text = phoneNo
            titleView.setLayoutParams(FormViewUtils.relativeParams(host.getHostContext(), titleView))
            areaLayout.setLayoutParams(FormViewUtils.relativeParams(host.getHostContext(), areaLayout))
            val layoutParams = FormViewUtils.relativeParams(host.getHostContext(), areaLayout)
            if (info.enable) {
                // The edit icon appears only for enabled items, matching the click handler below.
                rightIcon.visibility = View.VISIBLE
                layoutParams.setMargins(0, 0, DensityUtils.dip2px(host.getHostContext(), 20f), 0)
            } else {
                rightIcon.visibility = View.GONE
                layoutParams.setMargins(0, 0, 0, 0)
            }
            itemView.setOnClickListener {
                if (info.enable) {
                    changePhoneAction()
                } else {
                    val promptInfo = ext?.getString("promptInfo")
                    FormViewUtils.showPrompt(host.getHostActivity(), promptInfo)
                }
            }

        }

        private fun changePhoneAction() {
            // A missing action, or one with an empty url, falls back to identity verification.
            val action: JsonAction? = ActionConfigHelper.getAction(host.getHostContext(), changePhoneKey)
            if (action == null || TextUtils.isEmpty(action.url)) {
                IdentityVerifier.startVerify(host.getHostActivity(), ChangePhoneCallback())
            } else {
                // If no UrlOpener service is registered, the URL is not opened, but the refresh
                // message below is still posted.
                val navigator = ServiceLocator2.getService(UrlOpener::class.java)
                if (navigator != null) { navigator.openUrl(action.url) }
                //  刷新数据
                ServiceLocator2.post(ProfileRefreshMessage(true))
            }
        }

        /**
         * Declared nested rather than inner, so it holds no reference to the view holder and
         * navigates through Router without a context.
         */
        class ChangePhoneCallback : VerifyCallback {
            override fun onSuccess(code: Int, act: Activity, msg: VerifyMessage, verifyType: String) {
                Router.getInstance()
                    .build("/account/change_phone.html")
                    .withString("flow_ticket", msg.ticket)
                    .navigation()
                // The lock is released here on success and also in onCancel, so both outcomes of
                // verification end it.
                LockManager.getInstance().unlock()
                //  刷新数据
                ServiceLocator2.post(ProfileRefreshMessage(true))
            }

            /**
             * Cancelling releases the lock but posts no refresh message.
             */
            override fun onCancel() {
                LockManager.getInstance().unlock()
            }
        }

    }
}
