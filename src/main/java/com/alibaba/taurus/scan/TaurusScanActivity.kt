/*
 * Starts the scan screen with ScanOptions as a Serializable extra and shows the scanner fragment
 * in a container built in code. start and startForResult are the entry points; the fragment later
 * reads the options back from the activity's intent under EXTRA_SCAN_OPTIONS.
 */
package com.alibaba.taurus.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.FrameLayout
import com.alibaba.taurus.scan.qr.QrcodeFragment

/**
 * The scan screen: hosts QrcodeFragment with the ScanOptions it was started with.
 */
class TaurusScanActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = CONTAINER_ID }
        setContentView(container)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second scanner.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction()
                .add(CONTAINER_ID, QrcodeFragment(), QrcodeFragment.TAG)
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_SCAN_OPTIONS = "EXTRA_SCAN_OPTIONS"
        /**
         * A fixed view id for the container, as the layout has no resource file; the fragment is
         * added and restored under this id.
         */
        private const val CONTAINER_ID = 0x7f0f1601

        @JvmStatic
        fun start(context: Context, options: ScanOptions) {
            val intent = Intent(context, TaurusScanActivity::class.java)
            intent.putExtra(EXTRA_SCAN_OPTIONS, options)
            // A context that is not an activity has no task to launch into, so the new-task flag
            // is required.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** Opens the scanner for a result: its RETURN_RESULT answer goes back to [activity] under the options' request code. */
        @JvmStatic
        fun startForResult(activity: android.app.Activity, options: ScanOptions) {
            // The request code comes from the options, so the caller's onActivityResult sees the
            // code it set on the builder, or 0 when it set none.
            activity.startActivityForResult(Intent(activity, TaurusScanActivity::class.java).putExtra(EXTRA_SCAN_OPTIONS, options), options.requestCode)
        }
    }
}
