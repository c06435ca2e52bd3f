/*
 * Provides one shared dialog button listener whose only action is to dismiss the dialog it belongs
 * to.
 */
package com.alibaba.taurus.activity

import android.content.DialogInterface

internal class ConfirmDismissListener private constructor(): DialogInterface.OnClickListener {

    companion object {

        @JvmStatic
        val INSTANCE = ConfirmDismissListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
