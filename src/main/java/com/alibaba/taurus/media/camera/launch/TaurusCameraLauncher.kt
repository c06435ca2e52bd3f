/*
 * Opens CameraActivity and passes the optional mask callback and interceptor list through static
 * registries keyed by a time-based id, since only that id string goes into the Intent extras.
 */
package com.alibaba.taurus.media.camera.launch

import android.content.Context
import android.content.Intent
import com.alibaba.taurus.media.camera.CameraActivity
import unnamed.InterceptorRegistry
import unnamed.MaskCallback
import unnamed.MaskCallbackRegistry
import unnamed.OrderedItem

class TaurusCameraLauncher(private val context: Context) {

    var maskCallback: MaskCallback? = null
    var onceInterceptors: List<OrderedItem>? = null

    fun launch() {
        val intent = Intent(context, CameraActivity::class.java)
        val id = "taurusCamera" + System.currentTimeMillis()
        // One id keys both registries, and each extra is set only when its field is non-null, so a
        // missing extra means nothing was registered for it.
        maskCallback?.let {
            MaskCallbackRegistry.register(id, it)
            intent.putExtra("maskCallback", id)
        }
        onceInterceptors?.let {
            InterceptorRegistry.register(id, it)
            intent.putExtra("onceInterceptor", id)
        }
        context.startActivity(intent)
    }
}
