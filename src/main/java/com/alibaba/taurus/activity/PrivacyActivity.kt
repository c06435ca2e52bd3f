/*
 * Blocks the app behind a privacy agreement dialog that cannot be cancelled. Agreeing records the
 * consent, then notifies a registered AgreementCallback or, if there is none, sends a local
 * broadcast, and finishes. Disagreeing leads to a tip dialog and then to an exit confirmation;
 * from either one the user can reopen the same agreement dialog or end the process. The
 * agreementDialog field is shared by all three dialogs.
 */
package com.alibaba.taurus.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.WindowManager
import com.alibaba.taurus.R
import com.alibaba.taurus.account.kit.widget.PrivacyAgreementDialog
import com.alibaba.taurus.account.kit.widget.TaurusCustomDialog
import unnamed.AgreementCallback
import unnamed.AgreementStore
import unnamed.AppContextHolder
import unnamed.ServiceLocator2
import kotlin.system.exitProcess

/**
 * 隐私政策Activity
 */
class PrivacyActivity: Activity() {

    /**
     * Assigned in showAgreementDialog before the dialog is shown, so every click handler that
     * reads it finds it set.
     */
    private lateinit var agreementDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        // The translucent status bar flag is added before super.onCreate.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        super.onCreate(savedInstanceState)
        showAgreementDialog(this)
    }

    /**
     * 显示协议对话框
     */
    private fun showAgreementDialog(context: Context) {
        val builder = PrivacyAgreementDialog.Builder(context)
        builder.setDisagreeListener(DialogInterface.OnClickListener { d, which ->
            agreementDialog.dismiss()
            buildTipDialog(context)
        }).setAgreeListener(DialogInterface.OnClickListener {d, which ->
            AgreementStore.getInstance().clear()
            AgreementStore.getInstance().markAgreed()
            d.dismiss()
            val callback = ServiceLocator2.get(AgreementCallback::class.java)
            if (null != callback) {
                callback.onDone(context)
            }
            else {
                // Used only when no AgreementCallback is registered; listeners get the action
                // "com.alibaba.taurus.user.agreement.done".
                LocalBroadcastManager.getInstance(this)
                        .sendBroadcast(Intent("com.alibaba.taurus.user.agreement.done"))
            }
            finish()
        })
        agreementDialog = builder.create()
        agreementDialog.setCanceledOnTouchOutside(false)
        // Back presses and outside taps cannot close the dialog, so the user must choose one of
        // its buttons.
        agreementDialog.setCancelable(false)
        agreementDialog.show()
    }

    private fun buildTipDialog(context: Context) {
        val builder = TaurusCustomDialog.Builder(context)
        builder.setTitle(R.string.account_privacy_agreement_tip_title)
                .setMessage(R.string.account_privacy_agreement_tip_msg)
                .setNegativeButton(R.string.account_still_not_agree_with, DialogInterface.OnClickListener { d, which ->
                    d.dismiss()
                    buildExitDialog(context)
                })
                .setPositiveButton(AppContextHolder.getContext().getString(R.string.account_see_agreen), DialogInterface.OnClickListener { d, which ->
                    d.dismiss()
                    // Reshows the same agreement dialog instance instead of building a new one.
                    agreementDialog.show()
                })
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun buildExitDialog(context: Context) {
        val builder = TaurusCustomDialog.Builder(context)
        builder.setTitle(R.string.account_confirm_the_exit)
                .setNegativeButton(R.string.account_exit_app, DialogInterface.OnClickListener { d, which ->
                    if (agreementDialog.isShowing) {
                        agreementDialog.dismiss()
                    }
                    d.dismiss()
                    // Ends the whole process with status 0, not just this activity.
                    exitProcess(0)
                })
                .setPositiveButton(R.string.account_look_again_at, DialogInterface.OnClickListener { d, which ->
                    d.dismiss()
                    // Returns the user to the agreement dialog for another look.
                    agreementDialog.show()
                })
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

}
