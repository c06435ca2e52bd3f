/*
 * Renders a profile form row whose value can be revealed through a decrypt call, and decides on
 * tap whether to open the text editor or decrypt. DynamicEditCommonSecret only creates
 * CommonSecretViewHolder and forwards binding to bindItem. bindItem reads tenantId, employeeCode,
 * organizationCode, propertyCodes and promptInfo from the item's itemsExt JSON. A tap that needs
 * the plain value goes through doDecrypt, which shows loading and hands off to dispatchDecrypt,
 * which picks a DecryptApi call by property code. A decrypted value is written back into the item
 * before the caller's callback runs.
 */
package com.alibaba.taurus.user.kit.profile.form.edit

import android.os.Bundle
import android.support.annotation.Keep
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.alibaba.dinggov.ui.widget.IconFontImageView
import com.alibaba.fastjson.JSON
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData
import com.alibaba.taurus.user.kit.profile.form.BaseDynamic
import unnamed.DynamicViewHolder as BaseViewHolder
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.ContactHost
import unnamed.DecryptApi
import unnamed.DensityUtils
import unnamed.FormItem
import unnamed.JsonUtils
import unnamed.R
import unnamed.Router
import unnamed.UiHelper
import unnamed.UserLogger

@Keep
class DynamicEditCommonSecret(iAct: ContactHost) : BaseDynamic<DynamicEditCommonSecret.CommonSecretViewHolder>(iAct) {

    override fun createViewHolder(iAct: ContactHost): CommonSecretViewHolder {
        return CommonSecretViewHolder(iAct)
    }

    override fun bindView(viewHolder: CommonSecretViewHolder, item: FormItem) {
        viewHolder.bindItem(item)
    }

    class CommonSecretViewHolder(contactHost: ContactHost?) : BaseViewHolder(contactHost, R.layout.dynamic_item_common_edit_text) {

        private var titleView: TextView = findViewById(R.id.tv_title) as TextView
        var explainView: TextView = findViewById(R.id.tv_explain) as TextView
        private var rightIcon: IconFontImageView = findViewById(R.id.right_icon) as IconFontImageView
        /**
         * Reused across taps. Once formExtras is non-null it becomes that very Bundle, so the
         * itemModel and title puts below land in the host's extras and stay there for later
         * navigations.
         */
        var extras: Bundle = Bundle()

        /**
         * Fills the title and shows the current value or a placeholder. It then installs a click
         * listener that captures the itemsExt fields parsed here, so a tap uses the values read at
         * bind time.
         */
        fun bindItem(item: FormItem) {
            val b = item.profileItemInfo
            val itemsExt = JsonUtils.parseObject(b.itemsExt)
            val tenantId = itemsExt?.getString("tenantId")
            val employeeCode = itemsExt?.getString("employeeCode")
            val organizationCode = itemsExt?.getString("organizationCode")
            titleView.text = b.itemTitle
            val value = b.itemValue
            // An empty or null itemValue shows the edit_empty_value string instead of a blank.
            var hint: String = if (TextUtils.isEmpty(b.itemValue)) iAct.formActivity.getString(R.string.edit_empty_value) else value
            explainView.text = hint
            //调整textview的大小
            titleView.layoutParams = UiHelper.adjustLayoutParams(iAct.context, titleView)
            val params = UiHelper.adjustLayoutParams(iAct.context, explainView)
            // Enabled rows show the icon and give the value a 20dp right margin to leave room for
            // it. Disabled rows hide the icon and drop the margin.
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
                        if (iAct.formExtras != null) {
                            extras = iAct.formExtras!!
                        }
                        //values为空说明没数据，跳转文本编辑
                        if (TextUtils.isEmpty(b.itemValue)) {
                            extras.putSerializable("itemModel ", b)
                            extras.putString("title ", b.itemTitle)
                            Router.getInstance().build("/user/profile_edit_text.html")
                                    .with(extras)
                                    .navigation()
                        } else {
                            // Only the first entry of the propertyCodes array is used. An empty
                            // array gives a null code, which dispatchDecrypt turns into an error,
                            // so the failure text is shown and the editor is not opened.
                            val jsonArray = JSON.parseArray(itemsExt?.getString("propertyCodes"))
                            // The editor opens only after a successful decrypt. doDecrypt has
                            // already stored the plain value in b.itemValue, so the item put into
                            // extras carries it to the text editor.
                            doDecrypt(tenantId, employeeCode, organizationCode, jsonArray?.getOrNull(0)?.toString(), b, object : Callback2<String> {
                                override fun onSuccess(result: String?) {
                                    extras.putSerializable("itemModel ", b)
                                    extras.putString("title ", b.itemTitle)
                                    Router.getInstance().build("/user/profile_edit_text.html")
                                            .with(extras)
                                            .navigation()
                                }

                                // Nothing more is needed here, since doDecrypt already shows the
                                // error message to the user.
                                override fun onError(paramE: CallbackError?) {
                                }

                            })
                        }
                    } else {
                        //不可编辑 需要弹toast
                        val promptInfo = itemsExt?.getString("promptInfo")
                        val jsonArray = JSON.parseArray(itemsExt?.getString("propertyCodes"))
                        // A disabled row can't be edited. When the prompt dialog reports success,
                        // the value is decrypted and shown in the row in place of the placeholder,
                        // with no navigation.
                        UiHelper.showPromptDialog(iAct.formActivity, promptInfo, object : Callback2<String> {
                            override fun onSuccess(t: String?) {
                                doDecrypt(tenantId, employeeCode, organizationCode, jsonArray?.getOrNull(0)?.toString(), b, object : Callback2<String> {
                                    override fun onSuccess(result: String?) {
                                        explainView.text = result
                                    }
                                    override fun onError(paramE: CallbackError?) {
                                    }

                                })
                            }
                            override fun onError(paramE: CallbackError?) {
                            }

                        })
                    }
                }
            })
        }

        /**
         * Returns without any feedback when tenantId or employeeCode is empty. Otherwise it shows
         * loading, which both callbacks dismiss, and prebuilds the failure text from
         * user_get_common_decrypt_fail with the item title. A non-empty result is stored in
         * b.itemValue before c.onSuccess. An empty result, an error without errorMsg, or an
         * unknown code all show that failure text, and c.onError is never called.
         */
        private fun doDecrypt(tenantId: String?, employeeCode: String?, organizationCode: String?, propertyCode: String?, b: ProfileUserData.ItemInfoBean, c: Callback2<String>) {
            UserLogger.logInfo("doDecrypt", propertyCode)
            if (TextUtils.isEmpty(tenantId) || TextUtils.isEmpty(employeeCode)) {
                return
            }
            showLoading()
            val fail = String.format(iAct.formActivity.resources.getString(R.string.user_get_common_decrypt_fail), b.itemTitle)
            dispatchDecrypt(tenantId, employeeCode, organizationCode, propertyCode, object : Callback2<String> {
                override fun onSuccess(t: String?) {
                    dismissLoading()
                    if (!TextUtils.isEmpty(t)) {
                        b.itemValue = t
                        c.onSuccess(t)
                    } else {
                        showMessage(fail)
                    }
                }

                override fun onError(error: CallbackError?) {
                    dismissLoading()
                    if (!TextUtils.isEmpty(error?.errorMsg)) {
                        showMessage(error?.errorMsg)
                    }else{
                        showMessage(fail)
                    }
                }

            })
        }

        //按属性编码选择解密接口
        private fun dispatchDecrypt(tenantId: String?, employeeCode: String?, organizationCode: String?, propertyCode: String?, c: Callback2<String>) {
            // Only the email call takes organizationCode. Any other code, including null, fails at
            // once with a null error, which doDecrypt shows as the generic failure text. For
            // example, govEmpIdentityCardNo leads to decryptIdentityCardNo(tenantId,
            // employeeCode).
            when (propertyCode) {
                "govEmpPosEmail" -> {//邮箱
                    UserLogger.logInfo("doDecrypt", propertyCode)
                    DecryptApi.decryptPosEmail(tenantId, employeeCode, organizationCode, EmailDecryptCallback(c))
                }
                "govEmpCellPhoneShortNo" -> {//短号
                    UserLogger.logInfo("doDecrypt", propertyCode)
                    DecryptApi.decryptCellPhoneShortNo(tenantId, employeeCode, CellPhoneDecryptCallback(c))
                }
                "govEmpIdentityCardNo" -> {//身份证
                    UserLogger.logInfo("doDecrypt", propertyCode)
                    DecryptApi.decryptIdentityCardNo(tenantId, employeeCode, IdentityCardDecryptCallback(c))
                }
                else -> c.onError(null)
            }
        }

        /**
         * This wrapper and the two below it pass success and error straight through to the wrapped
         * callback without change.
         */
        class EmailDecryptCallback(private val callback: Callback2<String>) : Callback2<String> {
            override fun onSuccess(value: String?) {
                callback.onSuccess(value)
            }

            override fun onError(error: CallbackError?) {
                callback.onError(error)
            }
        }

        class CellPhoneDecryptCallback(private val callback: Callback2<String>) : Callback2<String> {
            override fun onSuccess(value: String?) {
                callback.onSuccess(value)
            }

            override fun onError(error: CallbackError?) {
                callback.onError(error)
            }
        }

        class IdentityCardDecryptCallback(private val callback: Callback2<String>) : Callback2<String> {
            override fun onSuccess(value: String?) {
                callback.onSuccess(value)
            }

            override fun onError(error: CallbackError?) {
                callback.onError(error)
            }
        }


    }

}
