package com.alibaba.android.dingtalkbase

import android.support.v7.app.AppCompatActivity
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog

/** The app's base screen that video, forward and other pages build on: a loading dialog over the page. */
open class DingtalkBaseActivity : AppCompatActivity() {
    private var loadingDialog: DDProgressDialog? = null

    fun showLoadingDialog(message: String?) {
        val dialog = loadingDialog ?: DDProgressDialog(this).also { loadingDialog = it }
        dialog.setMessage(message)
        if (!dialog.isShowing) dialog.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun isLoadingDialogShowing(): Boolean = loadingDialog?.isShowing == true
}
