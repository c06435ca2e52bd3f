/*
 * Gates scan results. Empty text, or text that no whitelist filter accepts, is reported with true
 * and answered by opening NotSupportQrActivity. Accepted text is reported with false. All
 * instances share the filters and try them in order, RegexWhitelistFilter before
 * UriWhitelistFilter.
 */
package com.alibaba.taurus.scan.whitelist

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.alibaba.taurus.scan.qr.NotSupportQrActivity
import unnamed.InterceptCallback
import unnamed.Interceptor
import unnamed.Logger3
import unnamed.RegexWhitelistFilter
import unnamed.ResultFilter
import unnamed.ScanController
import unnamed.UriWhitelistFilter

internal class WhiteListInterceptor(
        private val context: Context):Interceptor {
    /**
     * This is the highest possible Int priority, against the fixed 0 of FinalInterceptor
     * subclasses.
     */
    override val priority: Int
        get() = Int.MAX_VALUE

    override val name: String
        get() = "WhiteListInterceptor"

    override fun matches(result: String): Boolean {
        return true
    }

    override fun scanWithController(result: String, callback: InterceptCallback, controller: ScanController) {
        if (TextUtils.isEmpty(result)) {
            Logger3.d("TAURUS_SCAN", name, "Scan result is empty, so intercept it.")
            callback.onResult(true, result)
            context.startActivity(Intent(context, NotSupportQrActivity::class.java))
            return
        }
        var isAccept = false
        // Stops at the first filter that accepts, so text the regex filter accepts never reaches
        // the URI filter.
        for( rule in whiteList){
            isAccept = rule.accept(result)
            if(isAccept){
                break
            }
        }
        if(!isAccept){
            callback.onResult(true, result)
            Logger3.e("TAURUS_SCAN", name, "not support scan result: " + result)
            context.startActivity(Intent(context, NotSupportQrActivity::class.java))
        }else{
            callback.onResult(false, result)
        }
    }

    companion object {
        private val whiteList = arrayListOf<ResultFilter>(RegexWhitelistFilter(), UriWhitelistFilter())
    }

}
