/*
 * Prepares a meeting join over a business WebSocket, checking the config, opening a message
 * channel, and then running an Rx chain once the channel connects. The chain registers to fetch
 * configs and ICE servers, picks the best ICE server, then queries meeting info, filling one
 * shared InitialResult along the way. All outcomes reach the caller through InitCallbackWrapper,
 * which records that a result arrived and drops callbacks after release. startDetect must run
 * before onConnected or release, because it sets the lateinit fields. release marks the object
 * closed, disposes the chain and disconnects the channel unless a result was already reported.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obravex.mediasdk.connection.AMRTCIceServer
import com.obravex.meeting.impl.entity.AMSDKMeetingInfo
import com.obravex.meeting.impl.initialize.AMSDKMeetingInitializer
import com.obravex.meeting.impl.status.AMSDKWSMessageResponse
import io.reactivex.disposables.Disposable
import java.util.HashMap

/**
 * 内场通过业务 ws 进行进会准备的实现
 */
internal class InternalWebSocketInitializer(private val wsPath: String) : AMSDKMeetingInitializer(), MessageCallback {
    private val logTag = "AMSDKInternalWebSocketInitializer"

    /**
     * Set by release and reset by validateConfig; it is checked before connecting, in onConnected,
     * in the error handler and in the wrapper.
     */
    private var closed = false
    /**
     * Set by the wrapper on any success or error; afterwards onDisconnected stays silent and
     * release leaves the channel connected.
     */
    private var resultReceived = false
    private var disposable: Disposable? = null

    /**
     * Rebuilt on each startDetect; mediaConfig holds the channel and the chain fills the other
     * fields.
     */
    private lateinit var initialResult: InitialResult

    private lateinit var meetingConfig: MeetingInitConfig
    private lateinit var initCallback: InitCallbackWrapper
    /**
     * Holds the meeting token, used for the register message and validateToken.
     */
    private lateinit var userToken: String

    override fun prepare() {}

    override fun startDetect(initConfig: CommonConfigProvider, initCallback: InitCallback) {
        // The wrapper does not exist yet here, so this error goes straight to the caller's
        // callback.
        if (initConfig !is MeetingInitConfig) {
            initCallback.onInitError("1120", "nonsupport init method")
            return
        }

        if (validateConfig(initConfig, initCallback)) {
            if (initConfig.options().needAudioPermission()) {
                if (!checkAudioPermission(initConfig.options(), initCallback)) {
                    return
                }
            }

            // The outcome arrives later through onConnected or onDisconnected, because
            // connectWebSocket registers this object as the channel callback.
            connectWebSocket(meetingConfig.meetingToken(), meetingConfig.meetingDomain())
        }
    }

    override fun onConnected() {
        MeetingLogger2.debug(logTag) { "onConnected" }
        if (closed) {
            return
        }

        val msgChannel = initialResult.mediaConfig
        if (msgChannel == null) {
            initCallback.onInitError("122", "message channel is null while start register")
            return
        }

        val register = MeetingWebSocketMessage(msgChannel, 0L, null, userToken)
        initialResult.mediaOptions = register

        // Each step runs on the io scheduler: register emits the ICE list, map passes it through
        // unchanged, then the ICE probe and the meeting-info query follow. The failure branches in
        // the inner observables report errors themselves without emitting, so the chain just stops
        // there.
        disposable = Observable2.just(msgChannel)
                .flatMap { fetchRegisterConfigs(register) }
                .map { iceServers ->
                    iceServers
                }
                .flatMap { iceServerList ->
                    queryBestIceServer(meetingConfig, iceServerList)
                }
                .flatMap { iceResult ->
                    queryMeetingInfo(register, meetingConfig, iceResult)
                }
                .subscribeOn(RxSchedulers.io())
                .subscribe({
                    // A non-numeric or null appointmentId yields 0, for example "abc" gives 0L and
                    // "42" gives 42L.
                    register.setTimeout(initialResult.meetingConfigs.appointmentId?.toLongOrNull() ?: 0L)
                    // Detaching this before reporting ready keeps later channel disconnects out of
                    // onDisconnected.
                    initialResult.mediaConfig?.removeCallback(this)
                    initCallback.onConfigReady(meetingConfig, initialResult)
                }, { throwable ->
                    throwable.printStackTrace()

                    // After release, errors are dropped and the channel is not touched again.
                    if (closed) {
                        return@subscribe
                    }

                    initialResult.mediaConfig?.disconnect(false)

                    // An InitializeException supplies its own code; any other throwable maps to
                    // 1123, using its message or a fallback text.
                    if (throwable is InitializeException) {
                        initCallback.onInitError(throwable.initErrCode, throwable.initErrMessage)
                    } else {
                        val msg = throwable.message?:"init failed ${throwable.localizedMessage}"
                        initCallback.onInitError("1123", msg)
                    }

                    MeetingLogger2.warn(logTag) { "on init Failed, ${throwable.message}" }
                })
    }

    /**
     * Emits the parsed ICE list only on success; on failure it reports 104 and disconnects without
     * emitting, so the later steps never run.
     */
    private fun fetchRegisterConfigs(actionHandler: MeetingWebSocketMessage): Observable2<List<AMRTCIceServer>?> {
        return createObservable {
            MeetingLogger2.debug(logTag) { "start registerForConfigs: ${AMSDKMeetingInitializer.InitCallback.logSuffix()}" }
            actionHandler.validateToken(userToken, successAction = { body ->
                MeetingLogger2.info(logTag) { "result registerForConfigs: ${AMSDKMeetingInitializer.InitCallback.logSuffix()}" }
                MeetingTracker.finishProgress("meeting.registerConfigs")
                val bodyObj = JSON.parseObject(body)

                val slsInfo = bodyObj?.getString("slsInfo")
                checkSlsToken(slsInfo)

                val clientConfig = bodyObj?.getString("clientConfig")
                applyClientConfig(clientConfig)

                val iceServers = bodyObj?.getString("iceserverList")
                val iceServerList = parseIceServers(iceServers)
                it.onNext(iceServerList)
            }, failAction = { code, error ->
                val msg = "register and getConfigs failed, $code $error"
                initCallback.onInitError("104", msg)
                initialResult.mediaConfig?.disconnect(false)
                MeetingTracker.failProgress("meeting.registerConfigs", extra = "register and getConfigs failed, $code $error")
                MeetingLogger2.warn(logTag) { msg }
            })
        }
    }

    /**
     * Any disconnect before a result fails init with code 122, carrying the channel's message.
     */
    override fun onDisconnected(errorMsg: String) {
        MeetingLogger2.info(logTag) { "onDisconnect msg:$errorMsg" }
        if (resultReceived) {
            return
        }
        // A disconnect after a result is ignored here, and one after release by the wrapper.
        initCallback.onInitError("122", errorMsg)
    }

    /**
     * Pushed messages are only logged; init relies on request replies, not on pushes.
     */
    override fun onMessageReceived(type: String, message: AMSDKWSMessageResponse, from: String) {
        MeetingLogger2.debug(logTag) { "onReceived type:$type content:${message.data} from:$from" }
    }

    /**
     * Sends the ICE result and user identity with the meeting code, then stores the raw reply as
     * extraJson and the parsed info in initialResult before emitting 1.
     */
    private fun queryMeetingInfo(actionHandler: MeetingWebSocketMessage, config: MeetingInitConfig, result: IceDetectResult?): Observable2<Any?> {
        MeetingLogger2.info(logTag) { "start queryMeetingInfo iceResult: ${JSON.toJSONString(result)}" }

        MeetingTracker.beginProgress("meeting.getMeetingInfo")
        return createObservable<Any> {
            // This is null when there is no ICE result, so the iceServers entry is sent as null.
            val iceServerStr = result?.let {
                JSON.toJSONString(buildJson {
                    putRaw("iceDetection", JSON.toJSONString(it))
                })
            }
            val param: Map<String, String?>
            // userId 为 -1 时额外携带外部成员信息
            if (TextUtils.equals(config.userId(), "-1")) {
                param = mapOf(
                        "iceServers" to iceServerStr,
                        "userId" to config.userId(),
                        "outerMemberUUID" to config.memberUuid(),
                        "outerAliasName" to config.aliasName()
                )
            } else {
                param = mapOf(
                        "iceServers" to iceServerStr,
                        "userId" to config.userId()
                )
            }

            actionHandler.requestToken(meetingConfig.options().meetingCode(), meetingConfig.memberUuid(), param, object : ApiCallback2<String>() {
                override fun onResult(body: String?) {
                    MeetingLogger2.info(logTag) { "result getMeetingInfo: ${AMSDKMeetingInitializer.InitCallback.logSuffix()}" }
                    val info = body?.let {
                        JSON.parseObject(it, AMSDKMeetingInfo::class.java)
                    }

                    // A null body, or one that parses to null, ends init with 104 and emits
                    // nothing.
                    if (info == null) {
                        initCallback.onInitError("104", "get empty meeting info")
                        initialResult.mediaConfig?.disconnect(false)
                        MeetingTracker.failProgress("meeting.getMeetingInfo", extra = "get empty meeting info")
                        return
                    }

                    MeetingLogger2.debug(logTag) { "masterInfo ${info.masterMemberUUID} ${JSON.toJSONString(info.appointmentPrivilege)} ${JSON.toJSONString(info.masterMemberInfoList)}" }

                    MeetingTracker.endProgress("meeting.getMeetingInfo", appendVideoSize(info.rtcserverWsUrl, config.options()))
                    // The meeting is treated as MCU only when mcuAppointmentId is positive, so 0
                    // or a negative value means not MCU.
                    val isMcu = info.mcuAppointmentId > 0
                    val memberUUID = info.memberInfo.memberUUID

                    initialResult.extraJson = JSON.parseObject(body)
                    updateMeetingDetailConfigs(isMcu, memberUUID, info, initialResult)
                    it.onNext(1)
                }

                override fun onError(code: String, error: String?) {
                    MeetingTracker.failProgress("meeting.getMeetingInfo", extra = error)
                    // With a null error, the text becomes "code:<code>, msg:null".
                    initCallback.onInitError("104",
                            error ?: "code:$code, msg:$error")
                    initialResult.mediaConfig?.disconnect(false)
                }
            })
        }
    }

    /**
     * Only reports a 1104 warning when slsInfo is missing or isSlsEnabled2 rejects it; init
     * carries on.
     */
    private fun checkSlsToken(slsInfo: String?) {
        if (slsInfo == null || !MeetingLogger2.isSlsEnabled2(slsInfo)) {
            MeetingTracker.reportEvent("conference",
                    "initWarn",
                    mapOf("warnCode" to "1104", "warnMsg" to "get sls token info failed, $slsInfo"))
        }
    }

    private fun applyClientConfig(clientConfig: String?) {
        val clientConfigMap: Map<String, Any>? = clientConfig?.let {
            JSON.parseObject(it, HashMap<String, Any>()::class.java)
        }

        // The cast requires mediaSDKConfig to be a String or absent; any other JSON type throws
        // ClassCastException.
        val deviceMediaConfig = clientConfigMap?.get("mediaSDKConfig") as String?
        val mediaServer = parseHost(deviceMediaConfig)
        if (TextUtils.isEmpty(mediaServer)) {
            MeetingTracker.reportEvent("conference", "initWarn",
                    mapOf("warnCode" to "1102"
                            , "original" to JSON.toJSONString(clientConfig)
                            , "warnMsg" to "get device media config empty"))
        }
        // Every value is stringified and mediaServer is added last, replacing any same key; for
        // example {"a":1} becomes {"a":"1","mediaServer":host}, and a null config leaves only
        // mediaServer.
        initialResult.extraParams = clientConfigMap.orEmpty().mapValues { it.value.toString() } + ("mediaServer" to mediaServer)
    }

    private fun connectWebSocket(authToken: String, wsDomain: String) {
        if (closed) {
            return
        }

        val protocol = if (meetingConfig.options().useHttps()) "https://" else "http://"
        val wsUrl = protocol + wsDomain + "/" + wsPath

        val channel = AMSDKWebSocketMessageChannel(MeetingManagerHolder.clientConfig, wsUrl,
                meetingConfig.memberUuid(), authToken, null)

        // The token must be stored before connect, because onConnected reads it for the register
        // message.
        userToken = authToken
        initialResult.mediaConfig = channel
        channel.setCallback(this)
        channel.connect()
    }

    override fun release() {
        // closed is set first so that callbacks still in flight become no-ops before the chain is
        // disposed.
        closed = true
        disposable?.dispose()

        initCallback.clearCallback()

        // 未收到结果需要释放
        if (!resultReceived) {
            // Once a result has been reported, the channel stays in the caller's hands through the
            // result, so it is disconnected only when no result arrived.
            initialResult.mediaConfig?.disconnect(false)
        }

        initialResult.mediaConfig = null
    }

    private fun validateConfig(initConfig: MeetingInitConfig, initCallback: InitCallback): Boolean {
        this.closed = false
        this.resultReceived = false
        // Wrapping here routes every later report through the resultReceived and closed checks.
        this.initCallback = InitCallbackWrapper(initCallback)
        this.initialResult = InitialResult(MeetingConfigs(initConfig.options()))
        this.meetingConfig = initConfig
        if (closed) {
            return false
        }

        if (!TextUtils.isEmpty(meetingConfig.meetingToken())
                && !TextUtils.isEmpty(meetingConfig.meetingDomain())) {
            return true
        }

        // invalid
        this.initCallback.onInitError("1120",
                "meetingToken or meetingDomain should not be empty")
        return false
    }

    /**
     * Sets resultReceived even when closed, and forwards only while not closed and a callback is
     * still held; repeated errors are each forwarded.
     */
    inner class InitCallbackWrapper(private var callback: InitCallback?) : InitCallback {
        override fun onConfigReady(initConfig: CommonConfigProvider, result: InitialResult) {
            resultReceived = true

            if (closed) {
                return
            }

            callback?.onConfigReady(initConfig, result)
        }

        override fun onInitError(errCode: String, errMsg: String) {
            resultReceived = true

            if (closed) {
                return
            }

            callback?.onInitError(errCode, errMsg);
        }

        /**
         * Called by release so that nothing reaches the caller afterwards.
         */
        fun clearCallback() {
            callback = null
        }
    }
}
