/*
 * Plugin registered as taurusOpenDialogService: safeShow and safeHide do nothing when the activity
 * or dialog is null or the activity is finishing, createProgressDialog builds a platform
 * ProgressDialog, and createDialogBuilder returns a TaurusOpenDialogBuilder for the activity.
 */
package com.alibaba.android.taurus.extension.service

import android.app.Activity
import android.app.Dialog

import com.alibaba.android.dingtalk.extension.service.DialogService
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin
import com.alibaba.taurus.uikit.widget.dialog.TaurusAppcompatDialog

import android.content.Context

@RegisterPlugin(value = "taurusOpenDialogService")
open class TaurusOpenDialogService : DialogService() {

    override fun init() {

    }

    override fun safeHide(activity: Activity?, dialog: Dialog?) {
        activity ?: return
        dialog ?: return
        // Dismissing is skipped once the activity is finishing, since its window may already be
        // going away.
        if (activity.isFinishing) {
            return
        }
        dialog.dismiss()
    }

    override fun safeShow(activity: Activity?, dialog: Dialog?) {
        activity ?: return
        dialog ?: return
        // Showing on a finishing activity can throw WindowManager.BadTokenException.
        if (activity.isFinishing) return
        dialog.show()
    }

    override fun createProgressDialog(activity: Activity, cancelable: Boolean, info: String): Dialog {
        // ProgressDialog is deprecated on newer API levels, hence the suppression.
        @Suppress("DEPRECATION")
        return android.app.ProgressDialog(activity).apply {
            setMessage(info)
            setCancelable(cancelable)
        }
    }

    override fun createDialogBuilder(activity: Activity): DialogService.DialogBuilder {
        return TaurusOpenDialogBuilder(activity)
    }

    class TaurusOpenDialogBuilder(context: Context) : DialogService.DialogBuilder {
        private val appcompatBuilder = TaurusAppcompatDialog.Builder(context)
    }
}
