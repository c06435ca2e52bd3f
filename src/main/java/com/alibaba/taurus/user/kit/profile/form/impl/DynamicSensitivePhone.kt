/*
 * Shows a masked phone value in a profile row and lets the user reveal the real cellphone number
 * or short number fetched through PhoneRepository. bindItem reads the tenant, employee code and
 * area code from the item's JSON extension, resets the reveal state and wires two taps. The action
 * label toggles between the masked and the fetched value, while tapping the whole row fetches the
 * number and then opens a call or copy sheet. decryptPhone sends the request to fetchPhone or
 * fetchShortPhone based on the item's value code. Before the full number is shown, a tip dialog
 * appears when tip text has arrived through the PersonalTipsMessage listener.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.content.DialogInterface
import android.support.annotation.Keep
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.dinggov.ui.components.MyAlertDialog
import com.alibaba.taurus.user.interfaze.bean.PersonalTipsMessage
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.AppContextHolder
import unnamed.BaseHolder
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.ContactHost
import unnamed.EventListener
import unnamed.JsonUtils
import unnamed.PhoneRepository
import unnamed.ProfileItem
import unnamed.R
import unnamed.ServiceLocator2
import unnamed.UserLogger

@Keep
class DynamicSensitivePhone(iAct: ContactHost) : BaseDynamic<DynamicSensitivePhone.SensitivePhoneHolder>(iAct) {
    override fun createViewHolder(iAct: ContactHost): SensitivePhoneHolder {
        return SensitivePhoneHolder(iAct)
    }

    override fun bindView(viewHolder: SensitivePhoneHolder, item: ProfileItem) {
        viewHolder.bindItem(item)
    }

    class SensitivePhoneHolder(host: ContactHost?) :
        BaseHolder(host, R.layout.dynamic_item_common_sensitive) {

        private val titleView: TextView
        private val areaCodeView: TextView
        val descView: TextView
        val actionView: TextView

        // Set when the row itself is tapped: the action sheet opens once the number has been fetched
        private var revealPending = false
        /**
         * True while descView holds the fetched number rather than the masked itemValue;
         * actionView's label is switched together with it.
         */
        private var phoneShown = false
        /**
         * Latest non-empty tip text; while it is non-empty, a fetched full number is shown only
         * after the tip dialog is acknowledged.
         */
        private var responseTips: String = ""
        /**
         * Holds the last fetched number, whether full or short, since displayPhone writes it too;
         * empty means nothing has been fetched yet, so an action tap requests it.
         */
        private var shortPhone: String = ""
        /**
         * Prefix passed to the call and copy sheets, e.g. area code "852" becomes "+852-"; empty
         * when the item has no area code.
         */
        private var areaCodeText = ""

        /**
         * Empty tips are ignored, so an earlier non-empty tip stays in effect.
         */
        private val tipsListener = object : EventListener<PersonalTipsMessage> {
            override fun onMessage(message: PersonalTipsMessage) {
                if (!TextUtils.isEmpty(message.responseTips)) {
                    responseTips = message.responseTips
                }
            }
        }

        init {
            titleView = findViewById(R.id.title) as TextView
            areaCodeView = findViewById(R.id.areaCode) as TextView
            descView = findViewById(R.id.desc) as TextView
            actionView = findViewById(R.id.action) as TextView
        }

        fun bindItem(item: ProfileItem) {
            val info = item.profileItemInfo
            titleView.text = info.itemTitle
            descView.text = info.itemValue
            // The holder can be rebound to another item, so the cached number and shown state are
            // cleared and the label returns to "show".
            shortPhone = ""
            phoneShown = false
            actionView.text = AppContextHolder.getContext().getText(R.string.phone_show)
            // If itemsExt does not parse, the tenant and employee values stay null and every later
            // decryptPhone call returns without a request.
            val json = JsonUtils.parseObject(info.itemsExt)
            val employeeCode = json?.getString("employeeCode")
            val areaCode = json?.getString("cellphoneAreaCode")
            val tenantId = json?.getString("tenantId")
            if (!TextUtils.isEmpty(areaCode)) {
                areaCodeText = "+$areaCode-"
                areaCodeView.text = areaCodeText
                areaCodeView.visibility = View.VISIBLE
            } else {
                areaCodeText = ""
                areaCodeView.visibility = View.GONE
            }

            // A row tap always sends a new request, even when a number is cached; revealPending
            // makes the success path open the action sheet.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    revealPending = true
                    decryptPhone(
                        tenantId,
                        employeeCode,
                        item.profileItemInfo.itemValueCode,
                        info
                    )
                }
            })

            ServiceLocator2.register(PersonalTipsMessage::class.java, tipsListener)

            // The label tap has three branches: hide a shown number, fetch one not yet cached, or
            // show the cached one without a request.
            actionView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (phoneShown) {
                        descView.text = info.itemValue
                        phoneShown = false
                        actionView.text = AppContextHolder.getContext().getText(R.string.phone_show)
                    } else if (TextUtils.isEmpty(shortPhone)) {
                        // revealPending is left as it is, so a fetch started from the label
                        // normally shows the number without opening a sheet.
                        decryptPhone(
                            tenantId,
                            employeeCode,
                            item.profileItemInfo.itemValueCode,
                            info
                        )
                    } else {
                        descView.text = shortPhone
                        phoneShown = true
                        actionView.text = AppContextHolder.getContext().getText(R.string.phone_hide)
                    }
                }
            })
        }

        /**
         * Needs a non-empty tenant and employee id. The field value selects the request, and any
         * value other than the two handled codes does nothing, not even the loading indicator.
         */
        private fun decryptPhone(
            tenantId: String?,
            employeeId: String?,
            field: String?,
            model: ProfileUserData.ItemInfoBean
        ) {
            UserLogger.logInfo("doDecrypt", field)
            if (TextUtils.isEmpty(tenantId)) return
            if (TextUtils.isEmpty(employeeId)) return

            if (TextUtils.equals(field, "cellphoneNumber")) {
                UserLogger.logInfo("doDecrypt", "do cellphoneNumber")
                // The non-null assertions hold because TextUtils.isEmpty returned false, which
                // rules out null.
                fetchPhone(tenantId!!, employeeId!!, model)
            } else if (TextUtils.equals(field, "cellPhoneShortNo")) {
                UserLogger.logInfo("doDecrypt", "do cellPhoneShortNo")
                fetchShortPhone(tenantId!!, employeeId!!, model)
            }
        }

        /**
         * Requests the short number. On success it updates the view state itself instead of
         * calling displayPhone, so the short number never goes through the tip dialog.
         */
        private fun fetchShortPhone(
            tenantId: String,
            employeeId: String,
            model: ProfileUserData.ItemInfoBean
        ) {
            showLoading()
            PhoneRepository.requestShortPhone(
                tenantId,
                employeeId,
                object : Callback2<String> {
                    override fun onError(error: CallbackError?) {
                        dismissLoading()
                        // The server's message is preferred; the local failure string is used only
                        // when errorMsg is null or empty.
                        if (!TextUtils.isEmpty(error?.errorMsg)) {
                            showErrorMessage(error?.errorMsg)
                        } else {
                            showErrorMessage(host.getActivity().getString(R.string.user_get_short_phone_fail))
                        }
                    }

                    override fun onSuccess(s: String?) {
                        dismissLoading()
                        if (!TextUtils.isEmpty(s)) {
                            actionView.text = AppContextHolder.getContext().getText(R.string.phone_hide)
                            phoneShown = true
                            shortPhone = s!!
                            descView.text = s
                            // The sheet opens only for a fetch started by a row tap, and the flag
                            // is cleared afterwards so later fetches from the label do not open
                            // it.
                            if (revealPending) {
                                showActionSheet(s, model)
                                revealPending = false
                            }
                        } else {
                            showErrorMessage(host.getActivity().getString(R.string.user_get_short_phone_fail))
                        }
                    }

                })
        }

        /**
         * Requests the full number. Both outcomes close the indicator with dismissRetryLoading,
         * and an empty result counts as a failure.
         */
        private fun fetchPhone(tenantId: String, employeeId: String, model: ProfileUserData.ItemInfoBean) {
            showLoading()
            PhoneRepository.requestPhone(
                tenantId,
                employeeId,
                object : Callback2<String> {
                    override fun onError(error: CallbackError?) {
                        dismissRetryLoading()
                        if (!TextUtils.isEmpty(error?.errorMsg)) {
                            showErrorMessage(error?.errorMsg)
                        } else {
                            showErrorMessage(host.getActivity().getString(R.string.user_get_phone_fail_retry_str))
                        }
                    }

                    override fun onSuccess(s: String?) {
                        dismissRetryLoading()
                        if (!TextUtils.isEmpty(s)) {
                            // With pending tip text, the number is displayed only after the
                            // dialog's button is pressed; otherwise it is displayed at once.
                            if (!TextUtils.isEmpty(responseTips)) {
                                showTipDialog(responseTips, s, model)
                            } else {
                                displayPhone(s, model)
                            }
                        } else {
                            showErrorMessage(host.getActivity().getString(R.string.user_get_phone_fail_retry_str))
                        }
                    }
                })
        }

        /**
         * Reads enablePhone and enableCopy from itemsExt. Both true gives the combined sheet, with
         * the number and area code passed separately. Only enableCopy gives a copy sheet of the
         * joined text, e.g. "+852-" plus the number. enablePhone alone, neither flag, or
         * unparsable JSON shows nothing. The host activity must be a FragmentActivity for the cast
         * to succeed.
         */
        fun showActionSheet(phone: String?, model: ProfileUserData.ItemInfoBean) {
            val json = JsonUtils.parseObject(model.itemsExt)
            if (json != null) {
                val enablePhone = json.getBoolean("enablePhone")
                val enableCopy = json.getBoolean("enableCopy")
                if (enablePhone ?: false && enableCopy ?: false) {
                    val sheet = PhoneRepository.createActionSheet(
                        host.getActivity(),
                        phone, areaCodeText
                    )
                    sheet.show(host.getActivity() as FragmentActivity)
                } else if (enableCopy ?: false) {
                    val sheet =
                        PhoneRepository.createCopySheet(host.getActivity(), areaCodeText + phone)
                    sheet.show(host.getActivity() as FragmentActivity)
                }
            }
        }

        /**
         * The tip text is used as the dialog body, and the number reaches the row only through the
         * positive button's handler.
         */
        fun showTipDialog(title: String?, message: String?, model: ProfileUserData.ItemInfoBean) {
            MyAlertDialog.Builder(host?.getActivity())
                .setMessage(title)
                .setPositiveButton(R.string.taurus_user_know_tips, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        displayPhone(message, model)
                    }
                })
                .show()
        }

        /**
         * Shared end of the full-number path. Callers pass only a non-empty value, which the
         * assertion relies on.
         */
        private fun displayPhone(phone: String?, model: ProfileUserData.ItemInfoBean) {
            actionView.text = AppContextHolder.getContext().getText(R.string.phone_hide)
            phoneShown = true
            shortPhone = phone!!
            descView.text = phone
            if (revealPending) {
                showActionSheet(phone, model)
                revealPending = false
            }
        }

        /**
         * Removes the tips listener registered in bindItem so the bus no longer calls into this
         * holder.
         */
        override fun onDestroy() {
            super.onDestroy()
            ServiceLocator2.unregister(PersonalTipsMessage::class.java, tipsListener)
        }
    }
}
