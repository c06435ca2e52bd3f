/*
 * Turns meeting-control operations into named endpoint calls sent through an injected
 * RequestCallback. Each supported operation builds a parameter map and passes it through a
 * LoggingNetworkClient, which reports the call to MeetingTracker first. One of three callback
 * adapters then logs any error and turns the result into the caller's callback type. The
 * appointmentId stored by setTimeout is shared state that the member-control calls read, so
 * setTimeout should run first. Operations with no endpoint fail at once with INVALID_INVOCATION.
 */
package unnamed

import android.os.Build
import com.alibaba.fastjson.JSON
import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.member.AMSDKCallType

class NetworkMeetingAction(private val networkClient: RequestCallback?) : MeetingService2 {
    /**
     * This value is set only by setTimeout, and every member request sends it as a string. Calls
     * made earlier send a null appointment id.
     */
    private var appointmentId: Long? = null
    private val actionTag = "AMSDKNetworkMeetingAction"

    override fun setTimeout(appointmentId: Long) {
        this.appointmentId = appointmentId
    }

    // Without a client the callback is told so, but a wrapper is still returned; it then forwards nothing.
    private fun getLoggingNetworkClient(callback: MuteAllCallback?): RequestCallback? = when {
        networkClient != null -> LoggingNetworkClient(networkClient)
        callback != null -> {
            callback.onFailure(AMSDKErrorCode.INVALID_INVOCATION.name, "no validate network client")
            LoggingNetworkClient(null)
        }
        else -> LoggingNetworkClient(null)
    }

    /**
     * This uses the same fallback as getLoggingNetworkClient but reports through onError for
     * ApiCallback2 callers. Neither helper ever returns null, so the safe call after it always
     * runs.
     */
    private fun validationNetWorkClient(callback: ApiCallback2<*>?): RequestCallback? = when {
        networkClient != null -> LoggingNetworkClient(networkClient)
        callback != null -> {
            callback.onError(AMSDKErrorCode.INVALID_INVOCATION.name, "no validate network client")
            LoggingNetworkClient(null)
        }
        else -> LoggingNetworkClient(null)
    }

    /**
     * This reports INVALID_INVOCATION right away and sends no request.
     */
    override fun joinRoom(actionMemberUuid: String, callback: MuteAllCallback?) {
        callback?.onFailure(AMSDKErrorCode.INVALID_INVOCATION.name,
                "not support message function yet")
    }

    override fun endCall(client: MemberController, callback: MuteAllCallback?) {
        val impl = MeetingManagerHolder.instance.getManager()
        // An MCU manager gives "ALL". A non-MCU manager, or no manager at all, gives
        // "Saturn,FreeSWITCH".
        val type = impl?.takeIf { it.isMCU }?.let { "ALL" } ?: "Saturn,FreeSWITCH"
        // ApiCallbackAdapter drops the response body, so the caller sees only onSuccess() or
        // onFailure.
        getLoggingNetworkClient(callback)?.onResponse("/conference/api/hangUpMeetingMember", mapOf(
                "member_id" to client.getUser()?.userId,
                "appointment_id" to appointmentId?.toString(),
                "member_uuid" to client.getMemberId(),
                "type" to type
        ), ApiCallbackAdapter("/conference/api/hangUpMeetingMember", callback))
    }

    override fun startCall(client: MemberController, type: AMSDKCallType, callback: MuteAllCallback?) {
        // EXTENSION_PHONE dials the extension and tags the request "extension". Any other call
        // type dials the cell phone with the "cellphone" tag. A missing user sends a null
        // callnumber.
        var isExt = "cellphone"
        val callNumber: String?
        when (type) {
            AMSDKCallType.EXTENSION_PHONE -> {
                callNumber = client.getUser()?.extensionPhone
                isExt = "extension"
            }
            else -> callNumber = client.getUser()?.cellPhone
        }
        getLoggingNetworkClient(callback)?.onResponse("/conference/api/callMeetingMember", mapOf(
                "member_id" to client.getUser()?.userId,
                "callnumber" to callNumber,
                "appointment_id" to appointmentId?.toString(),
                "member_uuid" to client.getMemberId(),
                "type" to isExt
        ), ApiCallbackAdapter("/conference/api/callMeetingMember", callback))
    }

    /**
     * Only params goes into the request, and ForwardingCallback hands the response body to
     * callBack unchanged.
     */
    override fun requestToken(meetingId: String, memberUuid: String, params: Map<String, String?>?, callBack: ApiCallback2<String>) {
        validationNetWorkClient(callBack)?.onResponse("/conference/api/meetingInfo", params,
                ForwardingCallback("/conference/api/meetingInfo", callBack))
    }

    override fun validateToken(token: String, successAction: (String?) -> Unit,
                               failAction: (String?, String?) -> Unit) {
        super.validateToken(token, successAction, failAction)
    }

    override fun leaveRoom(owerUserId: String, callback: MuteAllCallback?) {
        // Unlike the member calls, these keys are camelCase and type is the fixed string "3".
        getLoggingNetworkClient(callback)?.onResponse("/conference/api/v2/hangUpAll", mapOf(
                "appointmentId" to appointmentId?.toString(),
                "ownerId" to owerUserId,
                "type" to "3"
        ), ApiCallbackAdapter("/conference/api/v2/hangUpAll", callback))
    }

    override fun unmuteMember(memberUuid: String?, muted: Boolean, callback: MuteAllCallback?) {
        // This posts to the vmute endpoint and sends muted as "true" or "false" in status.
        getLoggingNetworkClient(callback)?.onResponse("/conference/api/vmuteMeetingMember", mapOf(
                "member_uuid" to memberUuid,
                "appointment_id" to appointmentId?.toString(),
                "status" to muted.toString()),
                ApiCallbackAdapter("/conference/api/vmuteMeetingMember", callback))
    }

    /**
     * This sends the mute request and returns null at once. The outcome arrives only through
     * callback.
     */
    override fun getToken(memberUuid: String?, muted: Boolean, callback: MuteAllCallback?): String? {
        getLoggingNetworkClient(callback)?.onResponse("/conference/api/muteMeetingMember", mapOf(
                "member_uuid" to memberUuid,
                "appointment_id" to appointmentId?.toString(),
                "status" to muted.toString()
        ), ApiCallbackAdapter("/conference/api/muteMeetingMember", callback))
        return null
    }

    /**
     * Like joinRoom, this fails at once; the muteMeetingMember endpoint is reached through
     * getToken.
     */
    override fun muteMember(memberUuid: String?, muted: Boolean, callback: MuteAllCallback?) {
        callback?.onFailure(AMSDKErrorCode.INVALID_INVOCATION.name,
                "not support message function yet")
    }

    override fun sendChatMessage(memberUuid: String, msg: AMSDKChatMessage, callback: MuteAllCallback?) {
        callback?.onFailure(AMSDKErrorCode.INVALID_INVOCATION.name,
                "not support message function yet")
    }

    override fun fetchStatus(params: Map<String, String?>?, callBack: ApiCallback2<String?>) {
        // This sends the caller's params to the ICE server list endpoint and passes the raw
        // response back unchanged.
        validationNetWorkClient(callBack)?.onResponse("/conference/gbc/getIceServerList", params,
                ForwardingCallback("/conference/gbc/getIceServerList", callBack))
    }

    override fun fetchRoomInfo(userId: String, callback: ApiCallback2<Map<String, String>>?) {
        // Kotlin's lowercase() ignores the device locale, and trim runs before the replacements.
        // For example, brand " My Brand " and model "X-1 Pro" give "android/my_brand/x_1_pro".
        val brand = Build.BRAND.lowercase().trim().replace(" ", "_").replace("-", "_")
        val model = Build.MODEL.lowercase().trim().replace(" ", "_").replace("-", "_")
        // ClientConfigCallback parses the response into a string map before callback sees it.
        validationNetWorkClient(callback)?.onResponse("/conference/api/getClientConfig", mapOf(
                "model" to "android/$brand/$model",
                "version" to "1.2.0.14"
        ), ClientConfigCallback(callback, "/conference/api/getClientConfig"))
    }

    // Logs every call before passing it on to the wrapped client, if any.
    internal class LoggingNetworkClient(private val delegate: RequestCallback?) : RequestCallback {
        /**
         * The event is logged with fastjson-serialized params even when there is no delegate, so
         * calls that cannot be sent still appear in the tracker.
         */
        override fun <T> onResponse(apiName: String, params: Map<String, String?>?, callback: ApiCallback2<T>?) {
            MeetingTracker.reportEvent("conference", "networkCall", mapOf(
                    "level" to "info",
                    "apiName" to apiName,
                    "params" to JSON.toJSONString(params)))
            delegate?.onResponse(apiName, params, callback)
        }
    }

    /**
     * This turns the endpoint's JSON text into a map for the caller and logs endpoint errors to
     * the tracker.
     */
    class ClientConfigCallback(private val callback: ApiCallback2<Map<String, String>>?,
                               private val apiName: String) : ApiCallback2<String>() {
        override fun onSuccess(response: String?) {
            var result: Map<String, String>? = HashMap()
            try {
                // The placeholder HashMap only supplies the target class, so fastjson decodes the
                // response into a HashMap.
                result = JSON.parseObject(response, result!!.javaClass)
            } catch (e: Exception) {
                // an unparsable response goes to onError, not to onSuccess
                callback?.onError(e.javaClass.simpleName, e.message ?: "invalid client config")
                return
            }
            callback?.onSuccess(result)
        }

        override fun onError(errCode: String, errMsg: String?) {
            MeetingTracker.reportError("conference", "apiError", mapOf(
                    "errCode" to errCode,
                    "errMsg" to errMsg,
                    "url" to apiName))
            callback?.onError(errCode, errMsg)
        }
    }

    /**
     * This adapts a typed ApiCallback2 to the argument-less MuteAllCallback.
     */
    class ApiCallbackAdapter(private val apiName: String, private val callback: MuteAllCallback?) : ApiCallback2<Any>() {
        override fun onSuccess(o: Any?) {
            callback?.onSuccess()
        }

        override fun onError(errCode: String, errMsg: String?) {
            MeetingTracker.reportError("conference", "apiError", mapOf(
                    "errCode" to errCode,
                    "errMsg" to errMsg,
                    "url" to apiName))
            // The code and message are packed into one JSON string that becomes onFailure's second
            // argument. For example, code "403" with message "denied" gives an object whose code
            // is 403 and whose msg is denied.
            val errorJson = JsonDsl.buildJson {
                put("code", errCode)
                put("msg", errMsg)
            }.toJSONString()
            callback?.onFailure(errCode, errorJson)
        }
    }

    /**
     * This passes results through unchanged and adds tracker logging only for errors.
     */
    internal class ForwardingCallback<T>(private val apiName: String,
                                         private val callback: ApiCallback2<T>?) : ApiCallback2<T>() {
        override fun onSuccess(o: T?) {
            callback?.onSuccess(o)
        }

        override fun onError(errCode: String, errMsg: String?) {
            MeetingTracker.reportError("conference", "apiError", mapOf(
                    "errCode" to errCode,
                    "errMsg" to errMsg,
                    "url" to apiName))
            callback?.onError(errCode, errMsg)
        }
    }
}
