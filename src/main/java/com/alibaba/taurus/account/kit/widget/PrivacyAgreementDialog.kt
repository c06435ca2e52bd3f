/*
 * Builds a platform AlertDialog with the privacy title and message, whose positive and negative
 * buttons carry the listeners set on the Builder before create.
 */
package com.alibaba.taurus.account.kit.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.alibaba.taurus.R

/** The privacy agreement with its agree and disagree buttons. */
object PrivacyAgreementDialog {

    class Builder(private val context: Context) {
        /**
         * Either listener may stay null; AlertDialog still shows that button and dismisses the
         * dialog when it is tapped.
         */
        private var agreeListener: DialogInterface.OnClickListener? = null
        private var disagreeListener: DialogInterface.OnClickListener? = null

        fun setAgreeListener(listener: DialogInterface.OnClickListener): Builder = apply { agreeListener = listener }

        fun setDisagreeListener(listener: DialogInterface.OnClickListener): Builder = apply { disagreeListener = listener }

        /**
         * Each call builds a new dialog from the listeners set so far; setting a listener later
         * leaves dialogs already created unchanged.
         */
        fun create(): Dialog = AlertDialog.Builder(context)
            .setTitle(R.string.account_privacy_agreement_title)
            .setMessage(R.string.account_privacy_agreement_msg)
            .setPositiveButton(R.string.account_privacy_agree, agreeListener)
            .setNegativeButton(R.string.account_privacy_disagree, disagreeListener)
            .create()
    }
}
