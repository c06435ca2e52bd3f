/*
 * Opens a scan result as a URI. Empty text and unsupported schemes are dropped, and query
 * parameters become string extras. Navigation goes through a located NavigationService, or through
 * Router when none is found. As a FinalInterceptor, it is reached through scanWithController,
 * which calls onResult and then reports true.
 */
package com.alibaba.taurus.scan.interceptor

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.taurus.scan.ResultStrategy
import unnamed.Logger3
import unnamed.R4
import unnamed.Router
import unnamed.ServiceLocator2
import unnamed.ConfigReader
import unnamed.NavigationService

internal class AutoNavigateInterceptor(context: Context) : FinalInterceptor(context) {

    override fun onResult(result: String) {
        if (TextUtils.isEmpty(result)) {
            return
        }
        try {
            val uri = Uri.parse(result)
            val scheme = uri.scheme
            if (!isSupportedScheme(scheme)) {
                Logger3.e("TAURUS_SCAN", name, "non support scheme:$result")
                return
            }
            val keySet = uri.queryParameterNames
            val extras = Bundle()
            // Each query key maps to one string; for a repeated key, getQueryParameter yields only
            // the first value.
            for (k in keySet) {
                extras.putString(k, uri.getQueryParameter(k))
            }

            val navi = ServiceLocator2.get(NavigationService::class.java)
            if (navi != null) {
                navi.navigate(getContext(), uri, extras)
            } else {
                Router.get().route(uri).with(extras).navigation(getContext())
            }
        } catch (e: Exception) {
            // Parse, lookup and navigation failures are only logged, so onResult returns normally
            // and the inherited callback still fires.
            Logger3.logError("TAURUS_SCAN", name, "", e)
        }

    }

    override val name: String
        get() = redirectStrategy

    companion object {
        private val redirectStrategy = ResultStrategy.AUTO_REDIRECT.strategy
    }

    private fun isSupportedScheme(scheme: String?): Boolean {
        val appReqScheme = ConfigReader.get(R4.string.taurus_scheme)
        // Scheme matching is exact, so "HTTP" does not equal "http", and a blank configured scheme
        // never matches.
        return scheme == "http" || scheme == "https" || scheme =="dinggov" || (appReqScheme.isNotBlank() && appReqScheme == scheme)
    }

}
