/*
 * Supports a document web page: it writes cookies into the WebView cookie store and reads switches
 * and values from the ConfigService. It also checks a file-size threshold, tests whether an
 * activity is alive, and opens a document in another app. Most config readers look in
 * tenant_config first and fall back to app_config, returning the caller's default when no service
 * exists. checkFileEdit refreshes its script from config on each call, runs it in an Android or UC
 * WebView, and answers the caller's callback through ScriptCallback or UcScriptCallback.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.ValueCallback
import android.webkit.WebView
import com.alibaba.taurus.config.ConfigService
import java.net.HttpCookie

object DocHelper {
    // 检查文档是否被修改的默认脚本，可被远程配置 doc_check_script 覆盖
    private var checkScript = "function sendToIframe(eventName,data){var iframe=document.querySelector('#office-iframe');const sendData=JSON.stringify({eventName:eventName,data:data});iframe.contentWindow.postMessage(sendData,'*')}function isModified(){return document.querySelector('#office-iframe').contentWindow.woapi_ismodified()}document.domain=document.domain.split('.').slice(-2).join('.');var isModified=isModified();if(isModified){sendToIframe('web_save_version')}isModified;"

    /**
     * 同步 cookies 到指定 url
     */
    fun syncCookies(context: Context, url: String, cookies: List<HttpCookie>) {
        // createInstance must come before the getInstance().sync() call at the end.
        CookieSyncManager.createInstance(context)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Session cookies from earlier syncs are dropped before the new ones are written.
        cookieManager.removeSessionCookie()

        for (cookie in cookies) {
            // Only name and value are written; the HttpCookie's domain, path and expiry are not
            // passed, so each is stored as a session cookie for url.
            val cookieVal = cookie.name + "=" + cookie.value
            cookieManager.setCookie(url, cookieVal)
        }

        CookieSyncManager.getInstance().sync()
    }

    /**
     * 获取全局开关
     */
    fun getBooleanRemoteConfig(key: String, defaultValue: Boolean): Boolean {
        var isSign = defaultValue
        val configService = ServiceLocator.getService(ConfigService::class.java)
        if (configService != null) {
            // A tenant value wins; an empty tenant value, which is this lookup's own default,
            // falls through to app_config with defaultValue as its default.
            var valueConfig = configService.getRemoteConfig("tenant_config", key, "")
            CDocumentsLog.logDebug("CDocumentSwitch", "valueConfig tenant $key = $valueConfig")
            if (valueConfig == null || TextUtils.isEmpty(valueConfig)) {
                valueConfig = configService.getRemoteConfig("app_config", key, defaultValue.toString())
                CDocumentsLog.logDebug("CDocumentSwitch", "valueConfig app $key = $valueConfig")
            }
            try {
                // parseBoolean gives true only for "true" in any case: tenant "" and app "TRUE"
                // give true, while "1" gives false.
                isSign = java.lang.Boolean.parseBoolean(valueConfig)
            } catch (e: Exception) {
                CDocumentsLog.logVerboseWithThrowable("CDocumentSwitch", "getBooleanRemoteConfig exception", e)
            }

        }
        return isSign
    }

    /**
     * 获取全局配置
     */
    fun getStringRemoteConfig(key: String, defaultValue: String): String {
        var isStr = defaultValue
        val configService = ServiceLocator.getService(ConfigService::class.java)
        if (configService != null) {
            var valueConfig = configService.getRemoteConfig("tenant_config", key, "")
            CDocumentsLog.logDebug("CDocumentSwitch", "valueConfig tenant $key = $valueConfig")
            if (valueConfig == null || TextUtils.isEmpty(valueConfig)) {
                valueConfig = configService.getRemoteConfig("app_config", key, defaultValue)
                CDocumentsLog.logDebug("CDocumentSwitch", "valueConfig app $key = $valueConfig")
            }
            // Empty results at both levels keep defaultValue, so the result is empty only when
            // defaultValue is.
            if (valueConfig != null && !TextUtils.isEmpty(valueConfig)) isStr = valueConfig
        }
        return isStr
    }

    /**
     * 获取全局配置
     */
    fun getDoubleRemoteConfig(key: String, defaultValue: Double = 0.0): Double {
        var ems = defaultValue
        val configService = ServiceLocator.getService(ConfigService::class.java)
        if (configService != null) {
            // Only tenant_config is read here, with no app_config fallback; the 0.0 default from
            // getProgressInterval is sent as "0.0".
            val valueConfig = configService.getRemoteConfig("tenant_config", key, defaultValue.toString())
            CDocumentsLog.logDebug("CDocumentSwitch", "valueConfig $key = $valueConfig")
            if (!TextUtils.isEmpty(valueConfig)) {
                try {
                    // Unparsable text is logged and leaves defaultValue.
                    ems = java.lang.Double.parseDouble(valueConfig)
                } catch (e: Exception) {
                    CDocumentsLog.logVerboseWithThrowable("CDocumentSwitch", "getIntRemoteConfig exception", e)
                }

            }
        }
        return ems
    }

    /**
     * 获取进度的间隔（毫秒）
     */
    fun getProgressInterval(): Long {
        val devInterval = getDoubleRemoteConfig("doc_progress_interval")
        // Example: config 1.5 gives 1500 ms; 0, a negative value, or no service gives 3000 ms.
        return if (devInterval > 0) (devInterval * 1000).toLong() else 3000L
    }

    fun isSystemWebViewEnabled(defaultValue: Boolean): Boolean {
        var systemWebView = defaultValue
        val configService = ServiceLocator.getService(ConfigService::class.java)
        if (configService != null) {
            var valueConfig = configService.getRemoteConfig("user_config", "useSystemWebView", defaultValue.toString())
            CDocumentsLog.logDebug("CDocumentSwitch", "valueConfig useSystemWebView = $valueConfig")
            // The parsed user_config value is only the fallback of the useSystemWebView_common
            // gray lookup, whose result is what is returned.
            systemWebView = configService.getGrayValue("useSystemWebView_common", java.lang.Boolean.parseBoolean(valueConfig))
            CDocumentsLog.logDebug("CDocumentSwitch", "gray value useSystemWebView = $systemWebView")
        }
        return systemWebView
    }

    fun isFileTooLarge(size: String): Boolean {
        // size is parsed directly as decimal text, with no config lookup.
        val fileSize = getLongRemoteConfig(size)
        // The threshold is 209715200 bytes: "209715201" gives true, and empty or non-numeric text
        // parses to 0 and gives false.
        return fileSize > 200 * 1024 * 1024
    }

    /**
     * Returns d when value is empty or does not parse as a Long.
     */
    private fun getLongRemoteConfig(value: String, d: Long = 0): Long {
        if (!TextUtils.isEmpty(value)) {
            var l = d
            try {
                l = java.lang.Long.parseLong(value)
            } catch (ee: Exception) {
                CDocumentsLog.logVerboseWithThrowable("Utils", "", ee)
            }
            return l
        }
        return d
    }

    /**
     * 判断页面是否存活
     */
    fun isActivityAlive(activity: Activity?): Boolean {
        // A null, finishing or destroyed activity counts as not alive.
        return (activity != null
                && !activity.isFinishing
                && !activity.isDestroyed)
    }

    fun checkFileEdit(webView: View?, callback: ValueCallback<String>?) {
        CDocumentsLog.logVerbose("checkFileEdit", "start checkFileEdit")
        // The fetched script replaces checkScript and becomes the fallback for later calls, so
        // once fetched it stays in use even if the config is later emptied.
        checkScript = getStringRemoteConfig("doc_check_script", checkScript)

        // The callback is answered once: with the script result, with "false" when evaluation
        // throws, or with "true" for any other view, including null.
        if (webView is WebView) {
            try {
                // The script ends on the modified flag, so its result is that flag as a string.
                webView.evaluateJavascript("javascript:$checkScript", ScriptCallback(callback))
            } catch (e: Exception) {
                CDocumentsLog.logVerboseWithThrowable("checkFileEdit", "webview evaluateJavascript exception", e)
                callback?.onReceiveValue("false")
            }

        } else if (webView is com.uc.webview.export.WebView) {
            try {
                webView.evaluateJavascript("javascript:$checkScript", UcScriptCallback(callback))
            } catch (e: Exception) {
                CDocumentsLog.logVerboseWithThrowable("checkFileEdit", "uc webview evaluateJavascript exception", e)
                callback?.onReceiveValue("false")
            }

        } else {
            callback?.onReceiveValue("true")
        }
    }

    fun openDocumentApp(activity: Activity?, dentryUuid: String?, mediaId: String?) {
        if (activity != null && !TextUtils.isEmpty(mediaId)) {
            // dentryUuid and the suffix result are asserted non-null, so a caller passing a
            // non-empty mediaId must supply a dentryUuid.
            val suffixes = FileTypeChecker.getSuffixes(dentryUuid!!, "")!!
            AppLauncher.launch(activity, mediaId!!, suffixes, activity.resources.getString(Resources2.string.cdocument_open_app_not_found))
        }
    }
}
