/*
 * Turns a toggled switch row in the profile form into a contact-relation request for the account
 * named in the row's extension JSON. handle picks the action from itemValueCode and reads
 * itemValue as the state the user asked for, with "true" meaning on. Each private helper shows
 * loading, calls the relation service, and hides loading in both callbacks. Blocking is the one
 * action that asks first: a confirm dialog hands the work to BlockConfirmListener, and backing out
 * writes "false" back and redraws the host. A failed add, block or share resets the row to "false"
 * and redraws.
 */
package com.alibaba.taurus.user.kit.profile.form.handler

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils

import androidx.annotation.Keep

import com.alibaba.dinggov.ui.components.MyAlertDialog
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.user.interfaze.bean.ProfileUserData

import unnamed.DinggovAppContext
import unnamed.ServiceLocator2
import unnamed.ContactRelationService
import unnamed.CallbackError
import unnamed.NetworkCallback
import unnamed.UserLogger
import unnamed.R
import unnamed.ContactHost
import unnamed.BaseDynamicHandler
import unnamed.JsonUtils as JsonUtil

@Keep
class DynamicSwitchHandler(iAct: ContactHost) : BaseDynamicHandler(iAct) {

    /**
     * Returns true for each of the three known codes, whether or not a request was sent, and false
     * for a null or unrecognised code. Example: code "specialAttentionOption" with itemsExt
     * {"accountId":"u1"} and itemValue "true" calls addSpecialAttention("u1", item) and returns
     * true. The same item with no accountId sends nothing but still returns true.
     */
    override fun handle(itemInfoBean: ProfileUserData.ItemInfoBean): Boolean {
        var temb = false
        if (itemInfoBean.itemValueCode == null) {
            temb = false
        } else {
            when (itemInfoBean.itemValueCode) {
                "shareCellPhoneOption" -> {
                    // When itemsExt yields no object, or the object has no accountId, no request
                    // is sent, yet the item is still claimed below.
                    val extObj1 = JsonUtil.toJSONObject(itemInfoBean.itemsExt)
                    if (extObj1 != null) {
                        val userId1 = extObj1.getString("accountId")
                        if (userId1 != null) {
                            // TextUtils.equals treats a null itemValue as not "true", so null
                            // takes the remove path.
                            if (TextUtils.equals(itemInfoBean.itemValue, "true")) {
                                shareCellPhone(userId1, itemInfoBean)
                            } else {
                                unShareCellPhone(userId1)
                            }
                        }
                    }
                    temb = true

                }
                "specialAttentionOption" -> {
                    val extObj2 = JsonUtil.toJSONObject(itemInfoBean.itemsExt)
                    if (extObj2 != null) {
                        val userId2 = extObj2.getString("accountId")
                        if (userId2 != null) {
                            if (TextUtils.equals(itemInfoBean.itemValue, "true")) {
                                addSpecialAttention(userId2, itemInfoBean);
                            } else {
                                removeSpecialAttention(userId2);
                            }
                        }
                    }
                    temb = true
                }

                "blockListOption" -> {
                    val extObj2 = JsonUtil.toJSONObject(itemInfoBean.itemsExt)
                    if (extObj2 != null) {
                        val userId2 = extObj2.getString("accountId")
                        if (userId2 != null) {
                            if (TextUtils.equals(itemInfoBean.itemValue, "true")) {
                                // An empty or absent blockPromotInfo falls back to the app's
                                // default block tip string.
                                val promotInfo = if (TextUtils.isEmpty((extObj2.getString("blockPromotInfo"))))
                                    DinggovAppContext.getApplication().getString(R.string.user_add_block_tips)
                                else
                                    extObj2.getString("blockPromotInfo")
                                // The positive button gets the id, this handler, the row and the
                                // parsed extension. Nothing is sent in this branch before the user
                                // confirms.
                                val blockContactConfirmListener = BlockConfirmListener(userId2, this@DynamicSwitchHandler, itemInfoBean, extObj2)

                                MyAlertDialog.Builder(iAct.getActivity() as Context)
                                        .setMessage(promotInfo)
                                        .setPositiveButton(DinggovAppContext.getApplication().getString(R.string.user_confirm), blockContactConfirmListener)
                                        .setNegativeButton(DinggovAppContext.getApplication().getString(R.string.user_cancel), object : DialogInterface.OnClickListener {
                                            // Declining keeps the contact unblocked, so the
                                            // switch, which already reads "true" here, is set back
                                            // to "false" and the host redraws.
                                            override fun onClick(dialog: DialogInterface, which: Int) {
                                                itemInfoBean.itemValue = "false"
                                                iAct.notifyDataChanged()
                                            }
                                        }).create().apply {
                                            // Cancelling the dialog without pressing a button
                                            // takes the same rollback as the negative button.
                                            setOnCancelListener {
                                                itemInfoBean.itemValue = "false"
                                                iAct.notifyDataChanged()
                                            }
                                        }.show()

                            } else {
                                // Unblocking sends its request at once, without a confirmation.
                                removePersonFromBlock(userId2);
                            }
                        }
                    }
                    temb = true
                }

            }

        }

        return temb


    }


    /**
     * Marks userId for special attention with the fixed "20" argument. Success only shows a toast,
     * since itemValue already reads "true". On error the row goes back to "false" and is redrawn,
     * and the server message is shown and logged.
     */
    private fun addSpecialAttention(
            userId: String,
            itemInfoBean: ProfileUserData.ItemInfoBean
    ) {
        iAct.showLoading()
        // Because of ?., no request is made when getService returns null.
        ServiceLocator2.getService(ContactRelationService::class.java)?.addSpecialAttention(userId, "20", object :
                NetworkCallback<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                iAct.hideLoading()
                ToastUtil.show(
                        DinggovAppContext.getApplication(),
                        DinggovAppContext.getApplication().getString(R.string.item_concern_success)
                )
            }

            override fun onError(error: CallbackError) {
                iAct.hideLoading()
                itemInfoBean.itemValue = "false"
                iAct.notifyDataChanged()
                ToastUtil.show(iAct.getContext(), error.errorMsg)
                UserLogger.logErrorMessage("addSpecialAttention", error.errorMsg)
            }
        })
    }

    /**
     * Unlike the add path, an error here leaves itemValue as the user set it; it only hides
     * loading, shows a toast and logs.
     */
    private fun removeSpecialAttention(
            userId: String
    ) {
        iAct.showLoading()
        ServiceLocator2.getService(ContactRelationService::class.java)?.removeSpecialAttention(userId, object : NetworkCallback<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                iAct.hideLoading()
                ToastUtil.show(
                        DinggovAppContext.getApplication(),
                        DinggovAppContext.getApplication().getString(R.string.item_concern_cancel_success)
                )
            }

            override fun onError(error: CallbackError) {
                iAct.hideLoading()
                ToastUtil.show(iAct.getContext(), error.errorMsg)
                UserLogger.logErrorMessage("removeSpecialAttention", error.errorMsg)
            }
        })
    }

    /**
     * This is internal rather than private, so code elsewhere in the module can call it. The
     * service call takes "20" first and userId second, which is the reverse order of
     * addSpecialAttention.
     */
    internal fun addPersonToBlock(
            userId: String,
            itemInfoBean: ProfileUserData.ItemInfoBean
    ) {
        iAct.showLoading()
        ServiceLocator2.getService(ContactRelationService::class.java)?.addToBlockList("20", userId, object :
                NetworkCallback<Boolean>() {
            // Success shows nothing beyond hiding the loading indicator.
            override fun onSuccess(result: Boolean?) {
                iAct.hideLoading()

            }

            // A failed block puts the switch back to "false" so the form stops showing the contact
            // as blocked.
            override fun onError(error: CallbackError) {
                iAct.hideLoading()
                itemInfoBean.itemValue = "false"
                iAct.notifyDataChanged()
                ToastUtil.show(iAct.getActivity() as Context, error.errorMsg)
                UserLogger.logErrorMessage("addPersonToBlock", error.errorMsg)
            }
        })
    }

    /**
     * Error handling matches removeSpecialAttention, with no rollback of itemValue.
     */
    private fun removePersonFromBlock(
            userId: String
    ) {
        iAct.showLoading()
        ServiceLocator2.getService(ContactRelationService::class.java)?.removeFromBlockList(userId, object : NetworkCallback<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                iAct.hideLoading()

            }

            override fun onError(error: CallbackError) {
                iAct.hideLoading()
                ToastUtil.show(iAct.getActivity() as Context, error.errorMsg)
                UserLogger.logErrorMessage("removePersonFromBlock", error.errorMsg)
            }
        })
    }


    /**
     * Same shape as addPersonToBlock: "20" then userId, a silent success, and a rollback to
     * "false" on error.
     */
    private fun shareCellPhone(
            userId: String,
            itemInfoBean: ProfileUserData.ItemInfoBean
    ) {
        iAct.showLoading()
        ServiceLocator2.getService(ContactRelationService::class.java)?.shareCellPhone("20", userId, object :
                NetworkCallback<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                iAct.hideLoading()

            }

            override fun onError(error: CallbackError) {
                iAct.hideLoading()
                itemInfoBean.itemValue = "false"
                iAct.notifyDataChanged()
                ToastUtil.show(iAct.getActivity() as Context, error.errorMsg)
                UserLogger.logErrorMessage("shareCellPhone", error.errorMsg)
            }
        })
    }

    /**
     * Sends the unshare request for userId. Errors are toasted against the host activity and
     * logged, and itemValue is left unchanged.
     */
    private fun unShareCellPhone(
            userId: String
    ) {
        iAct.showLoading()
        ServiceLocator2.getService(ContactRelationService::class.java)?.unShareCellPhone(userId, object : NetworkCallback<Boolean>() {
            override fun onSuccess(result: Boolean?) {
                iAct.hideLoading()

            }

            override fun onError(error: CallbackError) {
                iAct.hideLoading()
                ToastUtil.show(iAct.getActivity() as Context, error.errorMsg)
                UserLogger.logErrorMessage("unShareCellPhone", error.errorMsg)
            }
        })
    }
}
