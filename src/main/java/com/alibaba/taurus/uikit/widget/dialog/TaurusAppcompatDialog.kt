package com.alibaba.taurus.uikit.widget.dialog

import android.content.Context
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialog

/** The app's AppCompat dialog; [Builder] builds one as an AppCompat alert dialog. */
open class TaurusAppcompatDialog(context: Context) : AppCompatDialog(context) {
    open class Builder(context: Context) : AlertDialog.Builder(context)
}
