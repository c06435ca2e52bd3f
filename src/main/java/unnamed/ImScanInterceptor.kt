/*
 * Recognises scanned conversation links and opens the conversation named by their cid through the
 * registered IMInterface. It reports true on the callback when opened, and false when no
 * IMInterface is registered.
 */
package unnamed

import android.net.Uri
import com.alibaba.android.dingtalkim.base.IMInterface

/** Scanned conversation QR codes (path /page/conversation with a "cid"): open that conversation. */
class ImScanInterceptor : Interceptor {
    override val priority: Int
        get() = 30

    override val name: String
        get() = "ImScanInterceptor"

    /**
     * Both conditions must hold. For example, path /page/conversation with query cid=abc matches,
     * but the same path with an absent or empty cid does not.
     */
    override fun matches(result: String): Boolean {
        val uri = Uri.parse(result)
        return uri.path == "/page/conversation" && !uri.getQueryParameter("cid").isNullOrEmpty()
    }

    override fun scanWithController(result: String, callback: InterceptCallback, controller: ScanController) {
        val imInterface = ServiceLocator2.get(IMInterface::class.java)
        if (imInterface == null) {
            callback.onResult(false, result)
            return
        }
        imInterface.navToConversationPage(AppContextHolder.getContext(), Uri.parse(result).getQueryParameter("cid"), null)
        callback.onResult(true, result)
    }
}
