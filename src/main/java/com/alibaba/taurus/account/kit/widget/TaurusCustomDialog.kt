/*
 * Wraps one AlertDialog.Builder: every setter forwards to it and returns the same Builder for
 * chaining, and create() builds the dialog from whatever was set.
 */
package com.alibaba.taurus.account.kit.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.annotation.StringRes

/** The app's two-button message dialog. */
object TaurusCustomDialog {

    class Builder(private val context: Context) {
        private val builder = AlertDialog.Builder(context)

        fun setTitle(@StringRes title: Int): Builder = apply { builder.setTitle(title) }

        fun setMessage(@StringRes message: Int): Builder = apply { builder.setMessage(message) }

        /**
         * This overload resolves the text resource with context.getString and passes the result to
         * the CharSequence overload, whereas setNegativeButton hands its resource id straight to
         * AlertDialog.Builder.
         */
        fun setPositiveButton(@StringRes text: Int, listener: DialogInterface.OnClickListener): Builder =
            setPositiveButton(context.getString(text), listener)

        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener): Builder =
            apply { builder.setPositiveButton(text, listener) }

        fun setNegativeButton(@StringRes text: Int, listener: DialogInterface.OnClickListener): Builder =
            apply { builder.setNegativeButton(text, listener) }

        fun create(): Dialog = builder.create()
    }
}
