/*
 * A confirmation dialog with up to two buttons, set up through chained setters and then shown with
 * showDialog. onCreateDialog reads the fields once to build an AlertDialog, so the setters must
 * run before the dialog is created. Any title, message or button whose text is empty is left out.
 * Button presses reach the left or right listener along with the pressed Button view. A cancel
 * passes null to cancelListener.
 */
package com.alibaba.alimeeting.uisdk.dialogs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment
import android.text.TextUtils
import android.view.View
import unnamed.addFragment
import unnamed.R

class ConfirmDialogFragment : AppCompatDialogFragment() {
    private var title: CharSequence? = null
    private var message: CharSequence? = null

    private var negativeText: CharSequence? = null
    private var positiveText: CharSequence? = null

    private var leftClickListener: View.OnClickListener? = null
    private var rightClickListener: View.OnClickListener? = null

    private var cancelListener: View.OnClickListener? = null

    /**
     * Copies the value given to setCancelable so onCreateDialog can also apply it to touches
     * outside the dialog; by default it is false, so such touches do not close it.
     */
    private var cancelable = false

    /**
     * Captured in onCreate and used as the builder context in onCreateDialog, which the framework
     * calls later.
     */
    private var activity: Activity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Texts and listeners are not saved: one the system brings back is closed, not shown empty.
        if (savedInstanceState != null) {
            // Setting showsDialog to false stops the restored fragment from putting up a dialog.
            // dismissAllowingStateLoss removes the fragment even though state may already be
            // saved.
            showsDialog = false
            dismissAllowingStateLoss()
        }
        activity = getActivity()
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.AliMeetingLight_Theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! holds because onCreate, which sets activity, runs before onCreateDialog.
        val builder = AlertDialog.Builder(activity!!, R.style.AliMeetingLight_AlertDialog)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText) { _, _ ->
                if (leftClickListener != null) {
                    // dialog is the AlertDialog created below, so the cast holds. The listener
                    // gets the Button view, not the DialogInterface.
                    val button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE)
                    leftClickListener!!.onClick(button)
                }
            }
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText) { _, _ ->
                if (rightClickListener != null) {
                    val button = (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                    rightClickListener!!.onClick(button)
                }
            }
        }
        val alertDialog = builder.create()
        alertDialog.setCanceledOnTouchOutside(cancelable)
        return alertDialog
    }

    fun setTitle(title: CharSequence): ConfirmDialogFragment {
        this.title = title
        return this
    }

    fun setMessage(text: CharSequence): ConfirmDialogFragment {
        message = text
        return this
    }

    fun setNegativeText(text: CharSequence): ConfirmDialogFragment {
        negativeText = text
        return this
    }

    fun setPositiveText(text: CharSequence): ConfirmDialogFragment {
        positiveText = text
        return this
    }

    fun setLeftClickListener(leftClickListener: View.OnClickListener): ConfirmDialogFragment {
        this.leftClickListener = leftClickListener
        return this
    }

    fun setRightClickListener(rightClickListener: View.OnClickListener): ConfirmDialogFragment {
        this.rightClickListener = rightClickListener
        return this
    }

    override fun onCancel(dialog: DialogInterface?) {
        // No view caused a cancel, so the listener is called with null.
        if (cancelListener != null) {
            cancelListener!!.onClick(null)
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        super.setCancelable(cancelable)
        this.cancelable = cancelable
    }

    /**
     * Adds this fragment to the activity under the given tag; the dialog is then created from the
     * fields set so far.
     */
    fun showDialog(activity: FragmentActivity, tag: String) {
        addFragment(activity, this, tag)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
