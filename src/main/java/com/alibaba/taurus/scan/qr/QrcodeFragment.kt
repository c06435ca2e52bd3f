package com.alibaba.taurus.scan.qr

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.taurus.scan.ScanOptions
import com.alibaba.taurus.scan.TaurusScanActivity
import unnamed.ScanDialogHandler
import unnamed.ScanLauncher
import unnamed.ScanResultHandler
import unnamed.ScanDialogConfig
import unnamed.R4

/**
 * The scanner view. The camera is a host stand-in: frames or text come in through [onFrame] /
 * [onCodeRead]; a read code goes through ScanResultHandler while scanning is switched off.
 */
class QrcodeFragment : Fragment() {

    /** Switches reading on and off (a dialog on screen pauses it). */
    class ScanService {
        var isScanEnable: Boolean = true
            private set

        fun setScanEnable(enable: Boolean) {
            isScanEnable = enable
        }
    }

    val scanService = ScanService()
    private val dialogHandler = ScanDialogHandler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialogHandler.setFragment(this)
        return TextView(inflater.context).apply { setText(R4.string.scan_confirm) }
    }

    /** A camera frame: decoded like a picture; an empty decode is ignored. */
    fun onFrame(frame: android.graphics.Bitmap) {
        val model = ScanLauncher.decodeBitmap(requireContext(), frame)
        if (!model.error) {
            onCodeRead(model.url)
        }
    }

    fun onCodeRead(text: String) {
        if (!scanService.isScanEnable) {
            return
        }
        val host = activity as? TaurusScanActivity ?: return
        scanService.setScanEnable(false)
        val options = host.intent.getSerializableExtra(TaurusScanActivity.EXTRA_SCAN_OPTIONS) as? ScanOptions
            ?: ScanOptions.Builder().build()
        ScanResultHandler(dialogHandler, host, options, true, object : ScanResultHandler.ScanCallback {
            override fun onError(e: Exception, option: ScanDialogConfig) {
                scanService.setScanEnable(true)
            }
        }).handleResult(text, options)
    }

    override fun onDestroyView() {
        dialogHandler.release()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "QrcodeFragment"
    }
}
