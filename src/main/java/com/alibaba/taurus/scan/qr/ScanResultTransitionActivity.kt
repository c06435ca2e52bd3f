/*
 * Translucent host activity that takes a scan result and its ScanOptions from its intent and hands
 * both to a ScanResultHandler, which is built with a ScanDialogHandler as host; errors surface as
 * toasts of the dialog config's content.
 */
package com.alibaba.taurus.scan.qr

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.WindowManager
import com.alibaba.dinggov.util.ToastUtil
import com.alibaba.taurus.scan.ScanOptions
import unnamed.AppContextHolder
import unnamed.R4
import unnamed.ScanDialogConfig
import unnamed.ScanDialogHandler
import unnamed.ScanResultHandler

internal class ScanResultTransitionActivity : AppCompatActivity() {
    private lateinit var scanResultController: ScanResultHandler

    private val controllerHost = ScanDialogHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Added before super.onCreate, so the flag is on the window ahead of any handling.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        super.onCreate(savedInstanceState)
        val controllerOption = intent.getSerializableExtra(
                "EXTRA_SCAN_OPTIONS") as ScanOptions
        // Both extras must be present, because the casts accept no missing value.
        val result = intent.getStringExtra("EXTRA_SCAN_RESULT") as String
        getString(R4.string.scan_confirm)
        scanResultController = ScanResultHandler(controllerHost, this,
                controllerOption, true, ToastErrorCallback())
        scanResultController.handleResult(result, controllerOption)
    }


    private class ToastErrorCallback : ScanResultHandler.ScanCallback {
        /**
         * An error whose content is empty shows nothing.
         */
        override fun onError(e: Exception, option: ScanDialogConfig) {
            if (!TextUtils.isEmpty(option.content)) {
                ToastUtil.show(AppContextHolder.get(), option.content)
            }
        }
    }

    companion object
}
