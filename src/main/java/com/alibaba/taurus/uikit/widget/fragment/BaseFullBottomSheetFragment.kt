package com.alibaba.taurus.uikit.widget.fragment

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatDialogFragment
import unnamed.R

/** A sheet shown as a full-width dialog over the page; subclasses give its view. */
open class BaseFullBottomSheetFragment : AppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog)
    }
}
