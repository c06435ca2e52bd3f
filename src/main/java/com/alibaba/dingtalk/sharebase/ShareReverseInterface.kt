/*
 * Sends a link to the server path PATH_PARSE_URL as the "url" parameter through the located
 * HttpClient, then parses the answer text as JSON into a ShareModel. getInterfaceImpl gives one
 * shared instance, and the class and method are open for overriding.
 */
package com.alibaba.dingtalk.sharebase

import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.dingtalk.sharebase.idl.ShareModel
import com.alibaba.fastjson.JSON
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.DataCallback
import unnamed.HttpClient
import unnamed.ServiceLocator2

/** The share service's reverse calls: parses a link into its card (title, summary, picture) on the server. */
open class ShareReverseInterface {

    open fun parseUrlFilter(link: String, callback: DataCallback<ShareModel?>) {
        // With no HttpClient the callback gets code "101001" at once and no request is sent.
        val client = ServiceLocator2.getService(HttpClient::class.java)
            ?: return callback.onException("101001", "no http client")
        val request = NetworkRequest.Builder().path(PATH_PARSE_URL).param("url", link).build()
        client.sendRequest(request, object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                // A null body gives onDataReceived(null).
                callback.onDataReceived(data?.let { JSON.parseObject(it, ShareModel::class.java) })
            }

            override fun onError(error: CallbackError?) {
                // A missing error or code also reports "101001"; a missing message reports empty
                // text.
                callback.onException(error?.errorCode ?: "101001", error?.errorMsg ?: "")
            }
        })
    }

    companion object {
        const val PATH_PARSE_URL = "/r/Adaptor/ShareI/parseUrl"
        private val INSTANCE = ShareReverseInterface()

        @JvmStatic
        fun getInterfaceImpl(): ShareReverseInterface = INSTANCE
    }
}
