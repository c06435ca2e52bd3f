/*
 * Receives channel messages with action, response object and text, and connection changes.
 */
package unnamed

import com.obravex.meeting.impl.status.AMSDKWSMessageResponse

interface MessageCallback {

    fun onMessageReceived(action: String, responseWS: AMSDKWSMessageResponse, message: String)

    fun onConnected()

    fun onDisconnected(msg: String)
}
