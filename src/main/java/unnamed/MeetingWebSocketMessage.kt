/*
 * Builds meeting-control and registration requests and sends them over a message channel. Each
 * request is an AMSDKChannelMsgBody made of a category string, an action string and a JSON payload
 * built with JsonDsl. Many payloads carry the current appointmentId, and each reply is passed on
 * to the caller's callback. When the transport connects, onConnected registers the stored token.
 * If that succeeds, the publisher's camera and mic state is re-applied, the member list is
 * requested and listener onStop is called; if it fails, a warning is reported, release() runs and
 * the channel is asked to reconnect. appointmentId is shared mutable state, so any message built
 * after setTimeout carries the new id.
 */
package unnamed

import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.member.AMSDKCallType
import com.obravex.meeting.impl.status.AMSDKChannelMsgBody
import java.util.Locale

/**
 * The token is kept only for the registration sent from onConnected; the other three arguments go
 * to MeetingWsMessageBase.
 */
class MeetingWebSocketMessage(
    msgChannel: MsgChannel,
    appointmentId: Long,
    listener: ChannelListener?,
    private val token: String?
) : MeetingWsMessageBase(msgChannel, appointmentId, listener), MeetingService2 {
    /**
     * Only the appointment id is updated. Later messages read it through appointmentId.
     */
    override fun setTimeout(appointmentId: Long) {
        // Messages already sent keep the id they were built with, because each payload reads
        // appointmentId when it is built.
        this.appointmentId = appointmentId;
    }

    fun updateMemberList() {
        VCLog.debug("VCWebSocketMessage", { "sync status event" });
        MeetingTracker.beginProgress("meeting.memberList");
        // No callback is passed, so neither a reply nor a send failure is seen here.
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody(
                "meeting_status",
                "memberlist",
                JsonDsl.buildJson {
                    put("eventId", 10001)
                    put("appointmentId", appointmentId)
                }), null
        )
        // This runs as soon as the request is handed to the channel, not when a reply arrives,
        // because there is no callback to wait on.
        onMemberListRequested()
    }

    private fun registerToken(token: String?, callback: SendCallback?) {
        // Sends whatever token it is given, including null, so a null token still produces a
        // register request.
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody(
                "wsmessage",
                "register",
                JsonDsl.buildJson {
                    put("token", token)
                }),
            callback
        );
    }

    private fun registerConnection() {
        registerToken(
            token,
            object : SendCallback {
                // On a successful register, publisher state is synced first, then the member list
                // is requested, then listener onStop is called, in that order.
                override fun onSuccess(data: String?) {
                    // 同步状态
                    MeetingManagerHolder.instance.get()?.publisherClient?.let {
                        // The sync runs only if the holder's instance and publisherClient are
                        // non-null and the client is an AMSDKMemberController; otherwise it is
                        // skipped, but the member list is still requested.
                        if (it is AMSDKMemberController) {
                            val curVideoOn = it.isVideoEnabled
                            val curAudioOn = it.isAudioEnabled
                            VCLog.debug(getTag(), { "sync publisher status, video:$curVideoOn audio:$curAudioOn" })
                            // Each apply call receives the negation of the current enabled flag,
                            // tagged with the reason "syncStatusWsConnected".
                            it.applyCameraState(!curVideoOn, "syncStatusWsConnected", null)
                            it.applyMicState(!curAudioOn, "syncStatusWsConnected", null)
                        }
                    }

                    updateMemberList()
                    listener?.onStop()
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    MeetingTracker.reportEvent(
                        "conference", "wSReconnectWarn",
                        mapOf(
                            "warnCode" to errCode,
                            "warnMsg" to errMessage
                        )
                    )
                    // release() runs before reconnect(). If the channel reports the new connection
                    // through onConnected, registration is tried again.
                    release()

                    getMsgChannel().reconnect()
                }
            }
        );
    }

    override fun onConnected() {
        VCLog.info(getTag(), { "transport on connected--" })
        // Registration happens on every connect, so a reconnect registers the token again and
        // triggers the same state sync.
        registerConnection()
    }

    override fun getTag(): String {
        return "VCWebSocketMessage"
    }

    override fun getToken(memberUuid: String?, isMute: Boolean, callback: MuteAllCallback?): String? {
        // The channel's return value from sendMessage is returned to the caller unchanged. On
        // failure the caller gets a combined message: code "500" with message "busy" becomes
        // "code:500 msg:busy".
        return getMsgChannel().sendMessage(
            AMSDKChannelMsgBody(
                "meeting_control", "mute",
                JsonDsl.buildJson {
                    put("appointmentId", appointmentId)
                    put("memberUuid", memberUuid)
                    put("status", isMute)
                }),
            object : SendCallback {
                override fun onSuccess(data: String?) {
                    if (null != callback) callback.onSuccess()
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    if (null != callback) callback
                        .onFailure(errCode, "code:" + errCode + " msg:" + errMessage)
                }
            })
    }

    /**
     * Sends the "askmute" action, and the reply is logged before it is passed on. isMute goes into
     * "status" as given.
     */
    override fun muteMember(memberUuid: String?, isMute: Boolean, callback: MuteAllCallback?) {
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody(
                "meeting_control", "askmute",
                JsonDsl.buildJson {
                    put("appointmentId", appointmentId)
                    put("memberUuid", memberUuid)
                    put("status", isMute)
                }),
            object : SendCallback {
                override fun onSuccess(data: String?) {
                    VCLog.debug("AMSDKWSMessage", { "onSuccess " + data })
                    if (null != callback) callback.onSuccess()
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    VCLog.warn("AMSDKWSMessage") { "onFailed " + errCode + "  " + errMessage }
                    if (null != callback) callback
                        .onFailure(errCode, "code:" + errCode + " msg:" + errMessage)
                }
            }
        )
    }

    /**
     * Sends the "vmute" action. isMute goes into "status" unchanged, so the caller decides the
     * flag's value.
     */
    override fun unmuteMember(memberUuid: String?, isMute: Boolean, callback: MuteAllCallback?) {
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody(
                "meeting_control", "vmute",
                JsonDsl.buildJson {
                    put("appointmentId", appointmentId)
                    put("memberUuid", memberUuid)
                    put("status", isMute)
                }), object : SendCallback {
                override fun onSuccess(data: String?) {
                    if (null != callback) callback.onSuccess()
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    if (null != callback) callback
                        .onFailure(errCode, "code:" + errCode + " msg:" + errMessage)
                }
            }
        )
    }

    /**
     * Sends the "muteall" action, and the given uuid travels as "nonMemberUUID".
     */
    override fun joinRoom(actionMemberUuid: String, callback: MuteAllCallback?) {
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody(
                "meeting_control", "muteall",
                JsonDsl.buildJson {
                    put("appointmentId", appointmentId)
                    put("nonMemberUUID", actionMemberUuid)
                }), object : SendCallback {
                override fun onSuccess(data: String?) {
                    if (null != callback) callback.onSuccess()
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    if (null != callback) callback
                        .onFailure(errCode, "code:" + errCode + " msg:" + errMessage)
                }
            }
        )
    }

    override fun endCall(client: AMSDKMemberController, callback: MuteAllCallback?) {
        val manager = MeetingManagerHolder.instance.get()
        // "ALL" is used only when the manager exists and isMCU is true. A null manager, or isMCU
        // false, gives "Saturn,FreeSWITCH".
        val hangUpType = if (manager?.isMCU == true) "ALL" else "Saturn,FreeSWITCH"
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody(
                "meeting_control", "hangup",
                JsonDsl.buildJson {
                    put("appointmentId", appointmentId)
                    put("memberUuid", client.getMemberId())
                    put("type", hangUpType)
                }), object : SendCallback {
                override fun onSuccess(data: String?) {
                    if (null != callback) callback.onSuccess()
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    if (null != callback) callback
                        .onFailure(errCode, "code:" + errCode + " msg:" + errMessage)
                }
            }
        )
    }

    /**
     * Sends "hangupall" with "type" fixed to the string "3" and no member uuid, only the user id.
     */
    override fun leaveRoom(owerUserId: String, callback: MuteAllCallback?) {
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody(
                "meeting_control", "hangupall",
                JsonDsl.buildJson {
                    put("appointmentId", appointmentId)
                    put("userId", owerUserId)
                    put("type", "3")
                }), object : SendCallback {
                override fun onSuccess(data: String?) {
                    if (null != callback) callback.onSuccess()
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    if (null != callback) callback
                        .onFailure(errCode, "code:" + errCode + " msg:" + errMessage)
                }
            }
        )
    }

    override fun startCall(client: AMSDKMemberController, type: AMSDKCallType, callback: MuteAllCallback?) {
        // The when must cover every AMSDKCallType constant, so adding a constant to the enum stops
        // this from compiling until a string is mapped for it.
        val callTypeStr = when (type) {
            AMSDKCallType.CELL_PHONE -> "cellphone"
            AMSDKCallType.EXTENSION_PHONE -> "extension"
        }
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody(
                "meeting_control", "callmember",
                JsonDsl.buildJson {
                    // Unlike the other control actions, this payload carries no appointmentId.
                    put("targetMemberUUID", client.getMemberId())
                    put("type", callTypeStr)
                }), object : SendCallback {
                override fun onSuccess(data: String?) {
                    if (null != callback) callback.onSuccess()
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    if (null != callback) callback
                        .onFailure(errCode, "code:" + errCode + " msg:" + errMessage)
                }
            }
        )
    }

    override fun validateToken(token: String,
        successAction: (String?) -> Unit,
        failAction: (String?, String?) -> Unit) {
        // Brand and model are lowercased, then trimmed, then spaces and hyphens become
        // underscores. For example, " Some-Brand X" becomes "some_brand_x", so the model field
        // reads "android/some_brand_x/<model>".
        val brand = Build.BRAND.lowercase(Locale.ENGLISH).trim().replace(" ", "_").replace("-", "_")
        val model = Build.MODEL.lowercase(Locale.ENGLISH).trim().replace(" ", "_").replace("-", "_")
        // validate token
        val jsonbody = JsonDsl.buildJson {
            put("model", "android/$brand/$model")
            put("version", "1.2.0.14")
            put("token", token);
            put("meetingClientType", "android");
            put("clientVersion", "1.2.0.14")
        }

        // Sends the "register_getconfig" action, which is separate from the plain "register" sent
        // on connect.
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody("wsmessage", "register_getconfig", jsonbody),
            object : SendCallback {
                override fun onSuccess(s: String?) {
                    VCLog.debug("AMSDKWSMessage", { "registerForConfigs:" + s })
                    // The raw reply string is passed on unparsed, and it may be null.
                    successAction.invoke(s)
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    failAction.invoke(errCode, errMessage)
                }
            })
    }

    override fun requestToken(meetingId: String,
        memberUuid: String,
        params: Map<String, String?>?,
        callback: ApiCallback2<String>) {
        val jsonbody = JsonDsl.buildJson {
            put("meetingUuid", meetingId);
            put("memberUuid", memberUuid);
            put("meetingClientType", "android");
            put("clientVersion", "1.2.0.14")
        }
        params?.entries?.forEach {
            if (!TextUtils.isEmpty(it.value)) {
                jsonbody[it.key] = it.value
            }
        }
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody("meeting_control", "meetinginfo", jsonbody),
            object : SendCallback {
                override fun onSuccess(data: String?) {
                    VCLog.debug("AMSDKWSMessage", { "getMeetingInfo:" + data })
                    // The reply string goes to onResult unparsed. Failures go to onError with the
                    // channel's code and message unchanged.
                    callback.onResult(data)
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    callback.onError(errCode, errMessage)
                }
            }
        )
    }

    override fun fetchStatus(params: Map<String, String?>?,
                             callback: ApiCallback2<String?>) {
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody("meeting_control", "geticeserverlist",
                JsonDsl.buildJson {
                    put("clientVersion", "1.2.0.14")
                    // A null params map, a missing "sysUserId" key or a null value all send "-1".
                    put("userId", params?.get("sysUserId") ?: "-1")
                }),
            object : SendCallback {
                override fun onSuccess(data: String?) {
                    callback.onSuccess(data)
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    callback.onError(errCode, errMessage)
                }
            })
    }

    override fun fetchRoomInfo(userId: String,
        callback: ApiCallback2<Map<String, String>>?) {
        // The same normalized model string as in validateToken is sent with the "getclientconfig"
        // action.
        val brand = Build.BRAND.lowercase(Locale.ENGLISH).trim().replace(" ", "_").replace("-", "_")
        val model = Build.MODEL.lowercase(Locale.ENGLISH).trim().replace(" ", "_").replace("-", "_")
        val jsonBody = JsonDsl.buildJson {
            put("model", "android/$brand/$model")
            put("version", "1.2.0.14")
            put("userId", userId)
        }
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody("meeting_control", "getclientconfig", jsonBody),
            object : SendCallback {
                override fun onSuccess(data: String?) {
                    // If parsing throws, the error goes to onError and onSuccess is not called.
                    var map: MutableMap<String, String> = HashMap()
                    try {
                        // The parse target is the raw HashMap class, so the String value type is
                        // not checked at parse time. The reply must be a JSON object, or the parse
                        // throws.
                        map = JSON.parseObject(data, map.javaClass)
                    } catch (e: Exception) {
                        // A parse failure reports the exception's simple class name as the error
                        // code, and "invalid client config" when the exception has no message.
                        callback?.onError(e.javaClass.simpleName, e.message ?: "invalid client config")
                        return
                    }
                    callback?.onSuccess(map)
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    callback?.onError(errCode, errMessage)
                }
            })
    }

    override fun sendChatMessage(memberUuid: String,
        msg: AMSDKChatMessage,
        callback: MuteAllCallback?) {
        getMsgChannel().sendMessage(
            AMSDKChannelMsgBody("meeting_control", "chat", JsonDsl.buildJson {
                put("appointmentId", appointmentId)
                put("originMemberUUID", memberUuid)
                put("type", msg.type)
                put("text", msg.text)
                put("identifier", msg.identifier)
            }),
            object : SendCallback {
                override fun onSuccess(data: String?) {
                    if (null != callback) callback.onSuccess()
                }

                override fun onFailure(errCode: String, errMessage: String) {
                    // Unlike the other control actions, the channel's error message is passed
                    // through without the "code: msg:" wrapping.
                    if (null != callback) callback.onFailure(errCode, errMessage)
                }
            })
    }

    companion object
}
