/*
 * Base for interceptors that always match, have priority 0 and end handling: scanWithController
 * runs the subclass's onResult, then reports true with the unchanged result.
 */
package com.alibaba.taurus.scan.interceptor

import android.content.Context
import unnamed.InterceptCallback
import unnamed.Interceptor
import unnamed.ScanController

abstract class FinalInterceptor(private val context: Context): Interceptor {
    override fun scanWithController(result: String, callback: InterceptCallback, controller: ScanController) {
        onResult(result)
        // Runs only after onResult returns, so an exception thrown by onResult skips this
        // callback.
        callback.onResult(true, result)
    }

    final override val priority: Int
        get() = 0

    final override fun matches(result: String): Boolean {
        return true
    }

    protected fun getContext():Context{
        return context
    }

    abstract fun onResult(result: String)
}
