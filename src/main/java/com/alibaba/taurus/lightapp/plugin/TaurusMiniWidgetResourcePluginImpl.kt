/*
 * Requests a plugin package over RPC. getPluginPackage picks a source domain and builds three
 * cross-origin headers. It then sends the request body as PACK data to a fixed path, and the reply
 * goes to a PluginPackageCallback that wraps the caller's IdlCallback. The chosen domain is kept
 * in a field across calls.
 */
package com.alibaba.taurus.lightapp.plugin

import android.text.TextUtils
import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadRequest
import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadResult
import com.alibaba.lightapp.runtime.module.ModuleManifest
import com.alibaba.lightapp.runtime.module.plugin.widget.MiniWidgetResourcePlugin
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.im.base.model.rpc.RpcDataType
import com.alibaba.taurus.im.base.model.rpc.RpcRequestCondition
import unnamed.AppContextHolder
import unnamed.AppLogger
import unnamed.ConfigReader
import unnamed.Decodable
import unnamed.IdlCallback
import unnamed.LoginManager
import unnamed.R
import unnamed.RpcInvoker
import unnamed.ServiceLocator

class TaurusMiniWidgetResourcePluginImpl : MiniWidgetResourcePlugin(), ModuleManifest.Builder {

    /**
     * Starts empty, so the first call reads the env config. Later calls reuse a non-empty value
     * and skip that lookup, but the token and flavor checks below still run every time.
     */
    private var domain: String? = ""

    override fun build(): Any? {
        return asPlugin()
    }

    override fun getPluginPackage(
        request: MiniAppAriverPluginPackageDownloadRequest?,
        callback: IdlCallback<MiniAppAriverPluginPackageDownloadResult>?
    ): Boolean {
        AppLogger.debug(TAG, "getPluginPackage")
        val rpcInvoker = ServiceLocator.get(RpcInvoker::class.java)
        val headerMap = HashMap<String, String>()

        // Source domain: env config, overridden by the login token, falling back to the flavor resource
        if (TextUtils.isEmpty(domain)) {
            domain = ServiceLocator.get(ConfigService::class.java)?.getEnvConfig()?.getConfig()?.getString("dd_domain")
        }
        // A non-empty dd_domain on the current login token replaces any value, including one kept
        // from an earlier call.
        if (!TextUtils.isEmpty(LoginManager.getInstance().currentToken()?.dd_domain)) {
            domain = LoginManager.getInstance().currentToken()?.dd_domain
        }
        // The flavor resource wins when nothing is set yet or when the flag resource is true. With
        // the flag true, even a token domain is overwritten here.
        if (TextUtils.isEmpty(domain) || ConfigReader.getBoolean(R.string.lightapp_src_domain_use_flavor_config, false)) {
            domain = ConfigReader.getString(R.string.lightapp_src_domain)
        }

        headerMap.put("x-cors-dst-domain", AppContextHolder.getInstance().getString(R.string.lightapp_dst_domain))
        // A domain that is still null at this point makes this line throw NullPointerException
        // before any request is built.
        headerMap.put("x-cors-src-domain", domain ?: throw java.lang.NullPointerException())
        headerMap.put("x-cors-dst-appname", AppContextHolder.getInstance().getString(R.string.lightapp_dst_appname))

        // The cast lets a null request through, while a non-null request that is not Decodable
        // throws ClassCastException here.
        rpcInvoker?.requestRpcLegacy(RpcRequestCondition.Builder()
                .path("/r/Adaptor/MiniAppExtI/getPluginPackage")
                .dataType(RpcDataType.PACK)
                .body(request as Decodable?)
                .headers(headerMap)
                .build(),
                MiniAppAriverPluginPackageDownloadResult::class.java,
                PluginPackageCallback(callback))

        // True is returned even when ServiceLocator finds no RpcInvoker, because the safe call
        // above then sends nothing.
        return true
    }

    fun asPlugin(): MiniWidgetResourcePlugin? = this

    companion object {
        private const val TAG = "TaurusMiniWidgetResourcePluginImpl"

    }

}
