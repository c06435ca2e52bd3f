/*
 * Requests Android runtime permissions from a dedicated activity. `start` puts the permission list
 * and request code into the intent extras. `onCreate` or `onNewIntent` reads them back and asks
 * the system. The result is passed to `PermissionCallbacks.instance` before the activity finishes.
 */
package com.alibaba.alimeeting.uisdk.permission

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v7.app.AppCompatActivity

import unnamed.PermissionCallbacks

class DevicePermissionActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity?, permissions: ArrayList<String>, requestCode: Int) {
            if (activity == null) {
                return
            }

            val intent = Intent(activity, DevicePermissionActivity::class.java)
            intent.putStringArrayListExtra("permissions", permissions)
            intent.putExtra("request_code", requestCode)
            activity.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when the activity is restored from saved state, so a recreated activity does not
        // ask a second time.
        if (savedInstanceState == null) {
            requestPermissions(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        requestPermissions(intent)
    }

    private fun requestPermissions(intent: Intent) {
        val permissions = intent.getStringArrayListExtra("permissions")
        // If the extra is absent, the request code is -1.
        val requestCode = intent.getIntExtra("request_code", -1)
        ActivityCompat.requestPermissions(this, permissions.toTypedArray(), requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        PermissionCallbacks.instance.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Finishes after every result, so each launch handles one request.
        finish()
    }
}
