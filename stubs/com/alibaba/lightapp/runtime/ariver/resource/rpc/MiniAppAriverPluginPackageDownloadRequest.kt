// Replacement for the light-app runtime's plugin package request: the app id and the plugins (id, version) asked for.
package com.alibaba.lightapp.runtime.ariver.resource.rpc

import unnamed.Decodable

class MiniAppAriverPluginPackageDownloadRequest : Decodable {
    var appId: String? = null
    var plugins: MutableMap<String, String> = HashMap()

    override fun decode(tag: Int, value: Any?) {
        when (tag) {
            1 -> appId = value as String?
            2 -> @Suppress("UNCHECKED_CAST") (value as? Map<String, String>)?.let { plugins = HashMap(it) }
        }
    }
}
