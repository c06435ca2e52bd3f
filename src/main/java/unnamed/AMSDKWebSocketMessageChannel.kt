/*
 * A message channel over an OkHttp WebSocket that sends JSON request envelopes and routes each
 * incoming text either to the callback waiting on its requestId or to every registered observer.
 * connect() resets the retry state and opens the socket. The listener's onOpen marks the channel
 * connected and notifies observers, while onFailure and onClosed with codes 1..3999 schedule a
 * reopen after 3 s as long as shouldReconnect holds. sendMessage stores callbacks in
 * pendingRequests, and onMessage removes them when the matching reply arrives. disconnect() clears
 * the flags and pending callbacks, then closes with code 4999, which onClosed treats as a
 * deliberate stop.
 */
package unnamed

import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.obravex.meeting.impl.status.AMSDKChannelMsgBody
import com.obravex.meeting.impl.status.AMSDKWSMessageResponse
import java.util.Collections
import java.util.HashMap
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * @Desc WebSocketClient
 */
class AMSDKWebSocketMessageChannel(
    private val okHttpClient: OkHttpClient?,
    private val serverUrl: String?,
    private val selfMemberUuid: String,
    private val token: String?, private val headers: Map<String, String>?
) : MsgChannel {
    init {
        MeetingLogger2.debug(TAG) { "create AMSDKWebSocketMessageChannel" }
    }

    companion object {
        private val TAG = "AMSDKWSMessageChannel"
        /**
         * 14 * 1024 * 1024 = 14,680,064; a send goes ahead only while queueSize() plus the text
         * length stays below this.
         */
        private val MAX_QUEUE_SIZE = 14 * 1024 * 1024
        /**
         * Built once from Build when the class loads, so brand "Acme" and model "X1" give
         * "Acme/X1".
         */
        private val deviceModel = "${Build.BRAND}/${Build.MODEL}"
        private val version = "1.2.0.14"
    }

    //上次心跳时间
    private var lastKeepAliveTime = 0L
    /**
     * Set when the heartbeat loop ends because shouldReconnect was false; connect() checks it to
     * restart that loop exactly once.
     */
    private var heartbeatPaused = false
    private var webSocket: WebSocket? = null
    /**
     * True only between onOpen and a failure, close or disconnect; scheduleHeartbeat sends nothing
     * while it is false.
     */
    private var connected = false
    /**
     * Incremented before each delayed retry and reset by connect() and onOpen; nothing in this
     * class uses it to cap retries.
     */
    private var reconnectCount = 0
    /**
     * Holds the argument of the last disconnect(); onClosed notifies observers of a deliberate
     * stop only while it is true.
     */
    private var running = true
    /**
     * Callbacks iterate a toList() snapshot taken inside synchronized(observers), because
     * iterating a synchronized collection needs its lock held.
     */
    private val observers: MutableCollection<MessageCallback> = Collections.synchronizedCollection( mutableSetOf())
    private var shouldReconnect = true//是否需要重连
    /**
     * Maps a requestId to the callback that waits for the reply carrying the same requestId.
     */
    private val pendingRequests: MutableMap<String, SendCallback> = Collections.synchronizedMap(HashMap())

    override fun setCallback(msgObserver: MessageCallback?) {
        // Null and already registered observers are ignored, so each observer is notified at most
        // once per event.
        if (msgObserver != null && !observers.contains(msgObserver)) {
            MeetingLogger2.debug(TAG) { "addChannelObserver ${msgObserver.hashCode()}" }
            observers.add(msgObserver)
        }
    }

    override fun removeCallback(msgObserver: MessageCallback?) {
        MeetingLogger2.debug(TAG) { "removeChannelObserver ${msgObserver?.hashCode() ?: 0}" }
        msgObserver?.let { observers.remove(it) }
    }

    /**
     * Returns null silently when serverUrl is null; when Request.Builder rejects the URL and
     * throws, observers get onDisconnected before null is returned.
     */
    private fun createRequest(): Request? {
        return try {
            val url = serverUrl ?: return null
            val builder = Request.Builder().url(url)
            headers?.forEach {
                builder.addHeader(it.key, it.value)
            }
            builder.build()
        } catch (e: Exception) {
            observers.forEach { it.onDisconnected("server url is wrong " + serverUrl.toString()) }
            null
        }
    }

    /**
     * Resets the flags before opening, so a failure on this attempt enters the retry path instead
     * of ending.
     */
    override fun connect() {
        MeetingTracker.beginProgress("meeting.meetingSignaling")
        shouldReconnect = true
        reconnectCount = 0
        openSocket()
        if (heartbeatPaused) {
            heartbeatPaused = false
            scheduleHeartbeat()
        }
    }

    /**
     * Unlike connect(), leaves shouldReconnect and reconnectCount untouched, so once disconnect()
     * has run, scheduled retries stop.
     */
    override fun reconnect() {
        openSocket()
    }

    private fun openSocket() {
        MeetingLogger2.info(TAG) { "start connect $serverUrl" }
        // Observers are told, but the method goes on; the safe call below then leaves webSocket
        // null, and sends return null.
        if (okHttpClient == null) {
            observers.forEach { it.onDisconnected("okhttp client not set") }
        }
        val request = createRequest() ?: return
        webSocket = okHttpClient?.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                MeetingLogger2.info(TAG) { "onOpen" }
                MeetingTracker.finishProgress("meeting.meetingSignaling")
                reconnectCount = 0
                notifyConnected()
            }

            override fun onFailure(
                webSocket: WebSocket,
                t: Throwable,
                response: Response?,
            ) {
                MeetingLogger2.error(TAG, t) { "onFailure" }
                var map = mapOf<String, String>("mtype" to "main", "errMsg" to "wss failed, ${t.message}", "errCode" to "314","level" to "warn")
                MeetingTracker.reportError("conference", "signalError", map)
                connected = false //重要
                // With no observers, no retry is scheduled and the failure ends the attempts.
                // shouldReconnect is read again when the 3 s delay fires, so a disconnect() during
                // the wait stops the retry.
                if (observers.isNotEmpty()) {
                    MainThread2.postDelayed({
                        if (shouldReconnect) {
                            reconnectCount++
                            reconnect()
                        } else {
                            MeetingTracker.failProgress("meeting.meetingSignaling",0L,"connect failed: ${t.message}")
                            disconnect(true)
                        }
                    }, 3000)
                }
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                MeetingLogger2.debug(TAG) { "receiveVcMsg $text" }
                if (TextUtils.isEmpty(text)) {
                    return
                }
                // Text that fastjson cannot parse is reported with its raw content and dropped.
                val message: AMSDKWSMessageResponse = try {
                    JSON.parseObject(text, AMSDKWSMessageResponse::class.java)
                } catch (exception: Exception) {
                    MeetingTracker.reportEvent("conference", "messageWarn",mapOf("message" to text))
                    return
                }

                // A reply to one of our own requests goes only to its callback, never to
                // observers. Entries leave the map when their reply arrives or through disconnect().
                val messageCallback = pendingRequests.remove(message.requestId)
                if (messageCallback != null) {//自己发的
                    dispatchResponse(message)
                    // Only code 200 counts as success; data is preferred over body, so data null
                    // with body "x" passes "x", and a null responseMsg becomes "".
                    if (message.responseCode == 200) {
                        messageCallback.onSuccess(message.data ?: message.body)
                    } else {
                        messageCallback.onFailure(
                            message.responseCode.toString(),
                            message.responseMsg ?: ""
                        )
                    }
                } else {
                    // An exception from one observer ends the loop for the observers after it, but
                    // the catch keeps it out of the listener.
                    try {
                        synchronized(observers) { observers.toList() }.forEach {
                            it.onMessageReceived("", message, "websocket")
                        }
                    } catch (e: Exception) {
                        MeetingLogger2.error(TAG, e) { "on message error $text" }
                    }
                }
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                MeetingLogger2.info(TAG) { "server closed, code: $code, reason: $reason ${running}" }
                // Codes outside 1..3999, such as the 4999 sent by disconnect(), count as a
                // deliberate stop: observers hear onDisconnected only while running is true. Codes
                // inside the range reconnect after 3 s, and only while shouldReconnect is set.
                if (!(1..3999).contains(code)) { //用户停止掉线
                    if (running) {
                        synchronized(observers) { observers.toList() }.forEach { it.onDisconnected(reason) }
                    }
                } else if (shouldReconnect) {
                    MainThread2.postDelayed({
                        if (shouldReconnect) {
                            reconnectCount++
                            reconnect()
                        }
                    }, 3000)
                }
                // Cleared on both branches, so no keepalive goes out while a reopen is pending.
                connected = false
            }
        })
    }

    /**
     * Only reports the reply to the tracker; here body is preferred over data, the opposite of the
     * order used for onSuccess.
     */
    private fun dispatchResponse(messageResponse: AMSDKWSMessageResponse) {
        var data = mapOf("msgContent" to (messageResponse.body ?: messageResponse.data ?: ""),"level" to "info")
        MeetingTracker.reportEvent("conference", "receiveMeetingCallback", data)
    }

    /**
     * The flag is set before observers run, so an observer that sends from onConnected already
     * sees the channel as connected.
     */
    private fun notifyConnected() {
        connected = true
        synchronized(observers) { observers.toList() }.forEach { it.onConnected() }
    }

    /**
     * Shuts the channel for good: the socket closes, the keepalive stops and observers are not told.
     */
    override fun close() {
        disconnect(false)
    }

    /**
     * Returns the new messageId, or null when there is no socket or the queue limit is hit.
     * requestId comes from the body when it has one, so a reply can be matched to an existing
     * request.
     */
    override fun sendMessage(
        body: AMSDKChannelMsgBody,
        callback: SendCallback?,
    ): String? {
        val messageId = UUID.randomUUID().toString()
        val requestId = body.requestId ?: UUID.randomUUID().toString()
        webSocket?.let {
            val jsonObject = buildJson{
                // A response always carries responseCode 200; the envelope has no field for any
                // other code.
                if (body.isResponse) {
                    put("response", true)
                    put("responseCode", 200)
                }
                put("messageType", body.msgType)
                put("messageId", messageId)
                put("requestId", requestId)
                put("topic", body.topic)
                put("from", nestedJson {
                    put("sessionId", selfMemberUuid)
                    put("sdkType", "android_mobile")
                    put("version", version)
                    put("deviceModel", deviceModel)
                })
                put("to", nestedJson { put("sessionId", "system") })
                put("body", body.content)
            }
            val messageBody =jsonObject.toJSONString()
            MeetingTracker.reportEvent("conference", "sendMessage", mapOf("msgContent" to messageBody,"level" to "info"))
            if (callback != null) {
                // Registered before the send, so a fast reply finds it; a repeated requestId
                // replaces the earlier callback, which is then never called.
                pendingRequests[requestId] = callback
                MeetingLogger2.debug(TAG) { "sendVcMsg for callback:$messageBody" }
            }else{
                MeetingLogger2.debug(TAG) { "sendVcMsg no callback:$messageBody" }
            }
            // Over the limit the text is only logged, not sent; the callback is dropped and told
            // of the failure, and null is returned.
            if (it.queueSize() + messageBody.length < MAX_QUEUE_SIZE) {
                it.send(messageBody)
            } else {
                MeetingLogger2.error(TAG) { "sendVcMsg failed, message queue too large, $messageBody" }
                pendingRequests.remove(requestId)
                callback?.onFailure("-1", "message queue too large")
                return null
            }
            return messageId
        }
        return null
    }

    /**
     * Sends text as given, with no envelope and no callback tracking; nothing happens when there
     * is no socket.
     */
    fun sendRaw(content: String) {
        MeetingLogger2.debug(TAG) { "sendVcMsg:$content" }
        webSocket?.let {
            if (it.queueSize() + content.length < MAX_QUEUE_SIZE) {
                it.send(content)
            } else {
                MeetingLogger2.error(TAG) { "sendVcMsg failed, message queue too large, $content" }
            }
        }

    }

    private fun scheduleHeartbeat() {
        val now = System.currentTimeMillis()
        // lastKeepAliveTime keeps several chains from sending more than one keepalive per 30 s.
        // While not connected, nothing is sent but the loop keeps rescheduling until disconnect().
        if (now - lastKeepAliveTime >= 30000 && connected) {
            lastKeepAliveTime = now
            val requestId = UUID.randomUUID().toString()
            val keepAlive = buildJson {
                put("body", nestedJson {
                    put("type", "keepalive")
                    put("token", token)
                    put("version", version)
                })
                // traceId repeats requestId, while messageId is a separate random UUID.
                put("bornTime", System.currentTimeMillis())
                put("from", nestedJson {
                    put("clientType", "mediaSDK")
                    put("sessionId", selfMemberUuid)
                    put("version", version)
                })
                put("messageId", UUID.randomUUID().toString())
                put("messageType", "info")
                put("requestId", requestId)
                put("to", nestedJson {
                    put("sessionId", "system")
                })
                put("topic", "media")
                put("traceId", requestId)
                put("version", version)
            }
            sendRaw(keepAlive.toJSONString())
        }
        // The loop ends once shouldReconnect is false and marks itself paused, so the next
        // connect() can restart it without starting a second loop.
        if (shouldReconnect) {
            MainThread2.runDelayed({
                scheduleHeartbeat()
            }, 30000)
        } else {
            heartbeatPaused = true
        }
    }

    /**
     * The flags are cleared before the close, so the resulting onClosed with code 4999 schedules
     * no reconnect. Pending callbacks are dropped without being called, and setting webSocket to
     * null makes later sends return null.
     */
    override fun disconnect(running: Boolean) {
        this.running = running
        connected = false
        shouldReconnect = false
        pendingRequests.clear()
        webSocket?.close(4999, "stop websocket")
        webSocket = null
    }

}
