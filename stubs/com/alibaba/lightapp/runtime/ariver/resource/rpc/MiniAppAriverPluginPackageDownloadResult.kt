// Replacement for the light-app runtime's plugin package answer: one download URL per plugin.
package com.alibaba.lightapp.runtime.ariver.resource.rpc

class MiniAppAriverPluginPackageDownloadResult {
    @JvmField
    var plugins: MutableList<String> = ArrayList()
}
