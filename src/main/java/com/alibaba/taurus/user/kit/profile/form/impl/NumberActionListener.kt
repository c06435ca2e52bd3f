/*
 * Handles action-sheet item taps by their key string. "call" dials mCopyStr through PhoneHelper.
 * "copy" puts mCopyStr on the clipboard as plain text and shows a confirmation toast. Any other
 * key, or null, does nothing, and the index is not used.
 */
package com.alibaba.taurus.user.kit.profile.form.impl

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.alibaba.dinggov.ui.actionsheet.OnItemClickListener
import com.alibaba.dinggov.util.ToastUtil
import unnamed.PhoneHelper
import unnamed.R

internal class NumberActionListener(private val mActivity: Activity, private val mCopyStr: String) : OnItemClickListener {

    override fun onClick(view: View?, key: String?, index: Int) {
        when (key) {
            "call" -> PhoneHelper.call(mActivity, mCopyStr)
            "copy" -> {
                val manager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                if (manager != null) {
                    // This replaces whatever clip was on the clipboard, and the success toast
                    // follows only after setPrimaryClip returns.
                    manager.setPrimaryClip(ClipData.newPlainText("Label", mCopyStr))
                    ToastUtil.show(mActivity, mActivity.getString(R.string.profile_option_op_copy_success))
                }
            }
        }
    }
}
