/*
 * Places the dialog in two stages. onCreateDialog moves its window to the bottom. onStart then
 * widens it to the full width, with a height that fits its content. A cancel listener is only
 * stored and handed back here, for callers or subclasses to use.
 */
package com.alibaba.taurus.uikit.actionsheet

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.ViewGroup

/** Base of the bottom action sheets: a dialog fragment pinned to the bottom, full width. */
open class TaurusActionSheetFragment : DialogFragment() {

    interface CancelListener {
        fun onCancel()
    }

    private var cancelListener: CancelListener? = null

    fun getCancelListener(): CancelListener? = cancelListener

    fun setCancelListener(listener: CancelListener?) {
        cancelListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The dialog can be null when the fragment shows none, so the ?. chain skips the sizing
        // then.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
