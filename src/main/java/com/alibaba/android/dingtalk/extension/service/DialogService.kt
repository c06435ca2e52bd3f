package com.alibaba.android.dingtalk.extension.service

import android.app.Activity
import android.app.Dialog

/** Dialogs for extensions: safe show/hide, progress dialogs and dialog builders. */
abstract class DialogService : OpenService() {
    abstract fun safeHide(activity: Activity?, dialog: Dialog?)

    abstract fun safeShow(activity: Activity?, dialog: Dialog?)

    abstract fun createProgressDialog(activity: Activity, cancelable: Boolean, info: String): Dialog

    abstract fun createDialogBuilder(activity: Activity): DialogBuilder

    /** Builds a dialog for an extension. */
    interface DialogBuilder
}
