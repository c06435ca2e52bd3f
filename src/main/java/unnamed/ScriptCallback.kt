/*
 * Logs the result of a script run in an Android WebView under the checkFileEdit tag, then passes
 * it unchanged to the wrapped callback, when one is given.
 */
package unnamed

import android.webkit.ValueCallback

class ScriptCallback(private val callback: ValueCallback<String>?) : ValueCallback<String> {

    override fun onReceiveValue(s: String?) {
        handleValue(s)
    }

    fun handleValue(s: String?) {
        CDocumentsLog.logVerbose("checkFileEdit", "webview value = $s")
        callback?.onReceiveValue(s)
    }
}
