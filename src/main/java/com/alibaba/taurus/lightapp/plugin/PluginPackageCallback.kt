/*
 * Adapts a DataCallback2 download result to the optional IdlCallback given at construction. On
 * success it forwards the result first, then logs each plugin and records a tracking event. On
 * error it passes the message as both arguments of onException and tracks it with the same message
 * twice. A null callback is allowed, and tracking still happens.
 */
package com.alibaba.taurus.lightapp.plugin

import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadResult
import unnamed.AppLogger
import unnamed.CloudTracker
import unnamed.IdlCallback
import unnamed.DataCallback2

class PluginPackageCallback(private val callback: IdlCallback<MiniAppAriverPluginPackageDownloadResult>?) : DataCallback2<MiniAppAriverPluginPackageDownloadResult> {

    override fun onSuccess(result: MiniAppAriverPluginPackageDownloadResult?) {
        AppLogger.info(TAG, "path = onSuccess")
        // The result reaches the caller before the logging loop, so an exception swallowed by the
        // catch below cannot stop delivery.
        callback?.onSuccess(result)
        try {
            if (result?.plugins != null && result.plugins.size > 0) {
                result.plugins.forEach {
                    AppLogger.info(TAG, "plugin = $it")
                }
            }
        } catch (e: Exception) {
            AppLogger.info(TAG, "getPluginPackage", e)
        }
        CloudTracker.track("LightApp", "lightapp_get_plugin_package", params = null)
    }

    override fun onError(errorMessage: String?) {
        AppLogger.warn(TAG, "path = onFailure,$errorMessage")
        // An ExtendedCallback hears it with no extra data.
        callback?.onException(errorMessage, errorMessage)
        CloudTracker.track("LightApp", "lightapp_get_plugin_package", errorMessage, errorMessage)
    }

    companion object {
        private const val TAG = "TaurusMiniWidgetResourcePluginImpl"
    }

}
