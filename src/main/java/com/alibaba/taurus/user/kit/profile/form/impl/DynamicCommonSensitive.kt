/*
 * Shows a profile row whose value is masked at first and, for email items only, fetches the real
 * work email on demand. bind reads tenantId, employeeCode and organizationCode from the item's ext
 * JSON and wires two taps: the action text toggles between masked and loaded values, and a row tap
 * loads the email and then offers a copy sheet. Both taps go through loadEmail, whose asynchronous
 * callback updates the views and the shared fields revealed, revealedValue and sheetPending. A row
 * tap must set sheetPending before loadEmail runs, so that the callback knows to open the sheet.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.support.annotation.Keep
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.CallbackError
import unnamed.Callback2
import unnamed.ContactHost
import unnamed.JsonUtils
import unnamed.ProfileHelper
import unnamed.ProfileItem
import unnamed.AppContextHolder
import unnamed.R

@Keep
class DynamicCommonSensitive(iAct: ContactHost) : BaseDynamic<DynamicCommonSensitive.SensitiveViewHolder>(iAct) {
    override fun createViewHolder(iAct: ContactHost): SensitiveViewHolder {
        return SensitiveViewHolder(iAct)
    }

    override fun bindView(viewHolder: SensitiveViewHolder, item: ProfileItem) {
        viewHolder.bind(item)
    }


    class SensitiveViewHolder(act: ContactHost?) : BaseViewHolder(act, R.layout.dynamic_item_common_mail) {

        private val titleView: TextView
        val descView: TextView
        val actionView: TextView
        private val iconArrowView: View

        /**
         * revealed tells whether descView is showing the loaded email. revealedValue caches that
         * email, so later toggles swap text without fetching again.
         */
        private var revealed = false
        private var revealedValue = ""
        // Set by a row tap so the copy sheet opens once the email has loaded
        private var sheetPending = false

        init {
            titleView = findViewById(R.id.title) as TextView
            descView = findViewById(R.id.desc) as TextView
            actionView = findViewById(R.id.action) as TextView
            iconArrowView = findViewById(R.id.iconArrow)
        }


        fun bind(item: ProfileItem) {
            val itemInfo = item.profileItemInfo
            titleView.text = itemInfo.itemTitle
            descView.text = itemInfo.itemValue
            if (!itemInfo.enable) {
                actionView.visibility = View.GONE
            }

            // If parsing yields null, the safe calls leave all three codes null, and neither click
            // handler ever calls loadEmail.
            val extObj = JsonUtils.parseObject(item.profileItemInfo.itemsExt)

            val employeeCode = extObj?.getString("employeeCode")
            val organizationCode = extObj?.getString("organizationCode")
            val tenantId = extObj?.getString("tenantId")

            // Toggles between the masked value and the loaded email, loading it on first use
            actionView.setOnClickListener {
                // There are three cases. If the email is shown, the masked itemValue is restored.
                // If nothing is cached yet, a fetch starts, and the callback reveals the result.
                // If a value is cached, it is shown with no network call.
                if (revealed) {
                    descView.text = itemInfo.itemValue
                    revealed = false
                    actionView.text = AppContextHolder.getContext().getText(R.string.phone_show)
                } else if (TextUtils.isEmpty(revealedValue)) {
                    // A fetch runs only when itemValueCode is exactly "email" and all three codes
                    // are non-empty. Because isEmpty already rejects null, the !! assertions below
                    // cannot throw.
                    if (TextUtils.equals(item.profileItemInfo.itemValueCode, "email") && !TextUtils.isEmpty(employeeCode)
                            && !TextUtils.isEmpty(organizationCode) && !TextUtils.isEmpty(tenantId)) {
                        loadEmail(employeeCode!!, organizationCode!!, tenantId!!)
                    }
                } else {
                    descView.text = revealedValue
                    revealed = true
                    actionView.text = AppContextHolder.getContext().getText(R.string.phone_hide)
                }
            }
            // A row tap fetches every time, even when revealedValue is already cached, because it
            // needs the callback to open the copy sheet.
            itemView.setOnClickListener {
                if (TextUtils.equals(item.profileItemInfo.itemValueCode, "email") && !TextUtils.isEmpty(employeeCode)
                        && !TextUtils.isEmpty(organizationCode) && !TextUtils.isEmpty(tenantId)) {
                    sheetPending = true
                    loadEmail(employeeCode!!, organizationCode!!, tenantId!!)
                }
            }
        }


        private fun loadEmail(employeeCode: String, organizationCode: String, tenantId: String) {
            // The progress indicator stays up until the success or error callback hides it.
            showProgress()
            ProfileHelper.fetchWorkEmail(tenantId, employeeCode, organizationCode, object : Callback2<String?> {
                override fun onSuccess(entity: String?) {
                    val workEmail = entity
                    hideProgress()
                    // A null or empty result counts as a failure. The masked text stays, and a
                    // toast is shown instead.
                    if (!TextUtils.isEmpty(workEmail)) {
                        actionView.text = AppContextHolder.getContext().getText(R.string.phone_hide)
                        revealed = true
                        revealedValue = workEmail!!
                        descView.text = workEmail
                        // The sheet opens only when a row tap started this fetch. Clearing the
                        // flag afterwards keeps later toggle fetches from opening it.
                        if (sheetPending) {
                            val sheet = ProfileHelper.createCopySheet(iAct.getActivity(), workEmail)
                            val activity = iAct.getActivity()
                            // This cast requires the host activity to be a FragmentActivity.
                            sheet.show((activity as FragmentActivity))
                            sheetPending = false
                        }
                    } else {
                        showToast(iAct.getActivity().getString(R.string.user_get_work_email_fail))
                    }
                }

                override fun onError(entity: CallbackError?) {
                    hideProgress()
                    // The error toast appears only when the error carries a non-empty message.
                    // Otherwise the progress is hidden silently.
                    if (!TextUtils.isEmpty(entity?.errorMsg)) {
                        showToast(entity?.errorMsg)
                    }
                }

            })
        }

    }

}
