/*
 * Builds an AlertDialog inside a dialog fragment from texts and listeners that chainable setters
 * store before showDialog adds it. Only non-empty texts become the title, the message or a button,
 * so an unset cancel or confirm text leaves that button out. A button tap forwards the
 * AlertDialog's button view to the stored View.OnClickListener, and the dialog then closes as
 * AlertDialog buttons do. None of this state survives recreation, and onCreate handles that case.
 */
package com.alibaba.taurus.avmeeting.live.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment
import android.text.TextUtils
import android.view.View

/** The live meeting's confirm dialog: title, content, cancel and confirm buttons (chainable). */
class ConfirmDialogFragment : AppCompatDialogFragment() {
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Texts and listeners are not saved: one the system brings back is closed, not shown empty.
        if (savedInstanceState != null) {
            // Turning showsDialog off stops the fragment from building an empty dialog before the
            // dismiss takes effect.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        if (!TextUtils.isEmpty(title)) builder.setTitle(title)
        if (!TextUtils.isEmpty(content)) builder.setMessage(content)
        if (!TextUtils.isEmpty(cancelText)) {
            // The button view is looked up so the listener receives a real View; with a null
            // listener, the tap only closes the dialog.
            builder.setNegativeButton(cancelText) { d, _ -> cancelListener?.onClick((d as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)) }
        }
        if (!TextUtils.isEmpty(confirmText)) {
            builder.setPositiveButton(confirmText) { d, _ -> confirmListener?.onClick((d as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)) }
        }
        return builder.create()
    }

    /**
     * Setters must run before the dialog is created, because onCreateDialog reads the fields only
     * once, when it builds the dialog.
     */
    fun setTitle(title: CharSequence): ConfirmDialogFragment = apply { this.title = title }

    fun setContent(content: CharSequence): ConfirmDialogFragment = apply { this.content = content }

    fun setCancelText(text: CharSequence): ConfirmDialogFragment = apply { cancelText = text }

    fun setConfirmText(text: CharSequence): ConfirmDialogFragment = apply { confirmText = text }

    fun setConfirmListener(listener: View.OnClickListener): ConfirmDialogFragment = apply { confirmListener = listener }

    fun setCancelListener(listener: View.OnClickListener): ConfirmDialogFragment = apply { cancelListener = listener }

    fun showDialog(activity: FragmentActivity, tag: String) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state; a dialog restored later is closed by onCreate.
        activity.supportFragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
