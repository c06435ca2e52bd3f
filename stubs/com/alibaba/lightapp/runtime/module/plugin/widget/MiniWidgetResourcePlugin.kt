// Replacement for the light-app runtime's card resource plugin base: fetches nothing by default.
package com.alibaba.lightapp.runtime.module.plugin.widget

import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadRequest
import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadResult
import unnamed.IdlCallback

open class MiniWidgetResourcePlugin {
    /** True when the request was taken; the answer goes to [callback]. */
    open fun getPluginPackage(
        request: MiniAppAriverPluginPackageDownloadRequest?,
        callback: IdlCallback<MiniAppAriverPluginPackageDownloadResult>?
    ): Boolean = false
}
