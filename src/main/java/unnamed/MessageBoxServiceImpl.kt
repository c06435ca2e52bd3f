/*
 * Sends a read-all-messages request for one message type and app. On success it clears the local
 * unread count for that type, then passes the server's reply to the optional callback.
 */
package unnamed

import com.alibaba.dinggov.foundation.network.NetworkRequest
import com.alibaba.taurus.config.ConfigService

/**
 * @ClassName: MessageBoxServiceImpl
 */
class MessageBoxServiceImpl: MessageBoxListener {
    val tagName = "MessageBoxServiceImpl"

    override fun showMessage(params: MessageReadParams, callback: Callback2<String?>?) {
        // Looked up on each call, unlike MeetingServiceImpl which caches its base URL, so config
        // changes between calls take effect here.
        val baseUrl = ServiceLocator2.getService(ConfigService::class.java)?.getEnvConfig()?.getBaseUrl(2)
        val govRequestService = ServiceLocator2.getService(HttpClient::class.java)
        govRequestService?.sendRequest(
                NetworkRequest.Builder()
                .baseUrl(baseUrl)
                .path("/MsgBoxDependService/readAllMessages4App")
                .param("msgType", params.msgType)
                .param("msgApp", params.msgApp)
                .build(), CallbackWrapper(object : Callback2<String?> {
            override fun onSuccess(s: String?) {
                Logger4.d(tagName, "queryMessageBoxByPosition = $s")
                // The count is zeroed only after the server reports success. On error the local
                // unread count is left as it was.
                MessageBoxManager.setUnreadCount(params.msgType, 0)
                callback?.onSuccess(s)
            }
            override fun onError(error: CallbackError?) {
                Logger4.e(tagName, "updateHomeMsgUneadCount error = ${error?.errorCode},${error?.errorMsg}")
                callback?.onError(error)
            }
        }))
    }
}
