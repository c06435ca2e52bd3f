package com.alibaba.android.dingtalk.extension.service

import android.app.Activity
import android.app.Dialog

/** Defaults do nothing. Dialogs for extensions: safe show/hide, progress dialogs and dialog builders. */
abstract class DialogService : OpenService() {
    open fun safeHide(activity: Activity?, dialog: Dialog?) {
    }

    open fun safeShow(activity: Activity?, dialog: Dialog?) {
    }

    open fun createProgressDialog(activity: Activity, cancelable: Boolean, info: String): Dialog = Dialog(activity)

    open fun createDialogBuilder(activity: Activity): DialogBuilder = object : DialogBuilder {}

    /** Builds a dialog for an extension. */
    interface DialogBuilder
}
