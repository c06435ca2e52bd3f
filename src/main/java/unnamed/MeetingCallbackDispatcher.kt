/*
 * Moves meeting callbacks from the thread that calls them onto the Android main thread and
 * forwards them in arrival order to a replaceable delegate. Each overridden callback packs its
 * arguments into a CallbackMessage, adds it to a thread-safe queue and sends an empty message to a
 * main-looper Handler. That handler polls the queue and calls the matching delegate method for
 * each entry. The accepting flag is set by stop() and restart() and decides whether new callbacks
 * are queued. Entries already queued when stop() runs are still delivered unless restart() clears
 * them first.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.AMSDKMeetingStatus
import com.obravex.meeting.api.AMSDKShareScreenStatus
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent

import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

/**
 * Extends MeetingCallbackAdapter, so it can be registered wherever that adapter type is expected,
 * and replays the same callbacks to delegate on the main thread.
 */
class MeetingCallbackDispatcher : MeetingCallbackAdapter() {

    companion object {
        private const val MEETING_THREAD_CALL_BACK_HANDLER = "AMSDKThreadCallBack"
    }

    /**
     * Volatile, so a stop() or restart() on one thread is seen by callbacks arriving on other
     * threads without locking. It is checked only when an entry is queued, never while draining.
     */
    @Volatile
    private var accepting = true

    /**
     * Receives every forwarded callback. It is read again for each drained entry, so replacing it
     * mid-drain affects the remaining entries. While it is null, entries are consumed and never
     * delivered.
     */
    var delegate : MeetingCallbackAdapter? = null

    /**
     * LinkedBlockingQueue keeps FIFO order and allows callers to add while the main thread polls.
     * Its default capacity is unbounded, so add does not fail for lack of room.
     */
    private val pending: Queue<CallbackMessage> = LinkedBlockingQueue<CallbackMessage>()

    /**
     * One queued callback. The type picks the delegate method, and only the fields that method
     * needs are set; the rest keep their defaults. For example, an error entry sets errorCode and
     * detail, while its finishCode stays SIGNALING_ERROR and is never read.
     */
    class CallbackMessage(
        val type: Int = 0,
        val client: MeetingClient? = null,
        val flag: Boolean = false,
        val finishCode: AMSDKFinishCode = AMSDKFinishCode.SIGNALING_ERROR,
        val errorCode: AMSDKErrorCode = AMSDKErrorCode.UNEXPECTED_STATUS,
        val detail: String? = null,
        val channelMsg: String = "",
        val extra: String? = null,
        val enabled: Boolean = false,
        val chatMessage: AMSDKChatMessage? = null,
        val clientList: List<MeetingClient> = emptyList(),
        val listEvent: AMSDKClientListEvent = AMSDKClientListEvent.EVENT_INIT,
        val statusEvent: AMSDKStatusEvent = AMSDKStatusEvent.STATUS_STREAM_READY,
        val connectStatus:AMSDKMeetingStatus = AMSDKMeetingStatus.STATUS_IDLE,
        val commonErrCode: String = "",
        val screenShareStatus: AMSDKShareScreenStatus = AMSDKShareScreenStatus.STOPPED,
        val configKey: String = "",
        val configValue: String? = "",
        val configExtra: String? = ""
    ) {
        // Type codes run from 1 to 15. MESSAGE_BASE, which is also the default type, matches no
        // branch in handleMessage, so an entry built with type 0 would end the drain at that
        // point.
        companion object {
            const val MESSAGE_BASE = 0
            const val MEETING_JOIN = MESSAGE_BASE + 1
            const val MESSAGE_STREAM_STATUS_CHANGED = MESSAGE_BASE + 2
            const val MEETING_FINISH = MESSAGE_BASE + 3
            const val MESSAGE_CHANNEL_MESSAGE = MESSAGE_BASE + 4
            const val MESSAGE_ON_ERROR = MESSAGE_BASE + 5
            const val MESSAGE_CLIENT_LIST_CHANGED = MESSAGE_BASE + 6
            const val MESSAGE_CLIENT_STATUS_CHANGED = MESSAGE_BASE + 7
            const val MESSAGE_IDLE = MESSAGE_BASE + 8
            const val MESSAGE_MEETING_STATUS_CHANGED = MESSAGE_BASE + 9
            const val MESSAGE_CHAT_MESSAGE_ARRIVED = MESSAGE_BASE + 10
            const val MESSAGE_SPEAK_REQUEST = MESSAGE_BASE + 11
            const val MESSAGE_CONFERENCE_WARNING = MESSAGE_BASE + 12
            const val MESSAGE_SHARE_STATUS_CHANGED = MESSAGE_BASE + 13
            const val MESSAGE_ON_CODE_RECEIVED = MESSAGE_BASE + 14
            const val MESSAGE_ON_CONFIG_UPDATED = MESSAGE_BASE + 15
        }
    }

    /**
     * Only blocks new entries; anything already in pending is still delivered on the main thread.
     */
    fun stop() {
        MeetingLogger2.info(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "stop meeting callback" }
        accepting = false
    }

    /**
     * Clearing before the flag is set again drops undelivered entries from before the restart, so
     * the delegate sees only callbacks that arrive from now on.
     */
    fun restart() {
        MeetingLogger2.info(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "start rejoin meeting" }
        pending.clear()
        accepting = true
    }

    // Drains the queued callbacks on the main thread; an unknown type ends the drain.
    private val handler = Handler(Looper.getMainLooper(), object :
        Handler.Callback {
        override fun handleMessage(message: Message): Boolean {
            // The Message itself is ignored, and each wakeup drains whatever is queued. If three
            // callbacks arrive before the main thread runs, the first handleMessage delivers all
            // three. The next two find an empty queue, so poll returns null and they do nothing.
            var msg: CallbackMessage? = pending.poll()
            while (msg != null) {
                // Copied for each entry because the property can change at any time; the local
                // stays fixed for this one dispatch.
                val delegate = delegate
                when (msg.type) {
                    CallbackMessage.MEETING_JOIN -> {
                        MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "onMeetingJoined" }
                        delegate?.onMeetingJoined()
                    }
                    CallbackMessage.MEETING_FINISH -> {
                        MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) {
                            "onMeetingFinish ${msg?.finishCode} ${msg?.detail}"
                        }
                        delegate?.onFinished(msg.finishCode, msg.detail)
                    }
                    CallbackMessage.MESSAGE_STREAM_STATUS_CHANGED -> {
                        // The !! holds because onClientChanged queues this type only with its
                        // non-null client argument. The same reasoning covers the client-status
                        // and speak-request branches below.
                        delegate?.onClientChanged(msg.client!!, msg.flag)
                    }
                    CallbackMessage.MESSAGE_CHANNEL_MESSAGE -> {
                        delegate?.onMessage(msg.channelMsg)
                    }
                    CallbackMessage.MESSAGE_ON_ERROR -> {
                        MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) {
                            "onError ${msg?.errorCode} ${msg?.detail}"
                        }
                        delegate?.onError(msg.errorCode, msg.detail)
                    }
                    CallbackMessage.MESSAGE_CLIENT_LIST_CHANGED -> {
                        delegate?.onClientListChanged(msg.clientList, msg.listEvent)
                    }
                    CallbackMessage.MESSAGE_CLIENT_STATUS_CHANGED -> {
                        delegate?.onStatusChanged(msg.client!!, msg.statusEvent)
                    }
                    CallbackMessage.MESSAGE_MEETING_STATUS_CHANGED ->{
                        // Same method name as the client-status branch, but this overload takes
                        // only the meeting-wide status.
                        delegate?.onStatusChanged(msg.connectStatus)
                    }
                    CallbackMessage.MESSAGE_CHAT_MESSAGE_ARRIVED -> {
                        // chatMessage comes from a non-null parameter, while client may be null
                        // and is passed through as it is.
                        delegate?.onChatMessage(msg.chatMessage!!, msg.client)
                    }
                    CallbackMessage.MESSAGE_SHARE_STATUS_CHANGED ->{
                        delegate?.onShareScreenStatusChanged(msg.screenShareStatus)
                    }
                    CallbackMessage.MESSAGE_IDLE -> {
                        delegate?.onIdle()
                    }
                    CallbackMessage.MESSAGE_SPEAK_REQUEST -> {
                        delegate?.onSpeakRequest(msg.client!!, msg.enabled)
                    }
                    CallbackMessage.MESSAGE_CONFERENCE_WARNING ->{
                        delegate?.onWarning(msg.extra)
                    }
                    CallbackMessage.MESSAGE_ON_CODE_RECEIVED ->{
                        delegate?.onCodeReceived(msg.commonErrCode, msg.detail)
                    }
                    CallbackMessage.MESSAGE_ON_CONFIG_UPDATED ->{
                        delegate?.onConfigUpdated(msg.configKey, msg.configValue, msg.configExtra)
                    }
                    else -> return true
                }
                // Fetched only after the delegate call returns, so entries are delivered one at a
                // time in queue order. Entries added during a delegate call are picked up in this
                // same loop.
                msg = pending.poll()
            }
            return true
        }
    })

    /**
     * The only callback queued without checking accepting, so a join is still delivered after
     * stop().
     */
    override fun onMeetingJoined() {
        pending.add(CallbackMessage(CallbackMessage.MEETING_JOIN))
        // handleMessage never reads the value sent; each send just schedules one drain of the
        // queue.
        handler.sendEmptyMessage(1111)
    }

    override fun onClientChanged(client: MeetingClient, flag: Boolean) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip stream status change callback after stop callback" }
            return
        }
        // The entry is queued before the message is sent, so the drain triggered by that message
        // already finds it.
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_STREAM_STATUS_CHANGED,
            client, flag))
        handler.sendEmptyMessage(1111)
    }

    /**
     * Once stopped, a finish notification is discarded, not held back for a later restart.
     */
    override fun onFinished(code: AMSDKFinishCode, detail: String?) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip meeting finish callback after stop callback" }

            return
        }
        pending.add(CallbackMessage(CallbackMessage.MEETING_FINISH, finishCode = code,
            detail = detail))
        handler.sendEmptyMessage(1111)
    }

    override fun onMessage(msg: String) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip channel message callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_CHANNEL_MESSAGE,
            channelMsg = msg))
        handler.sendEmptyMessage(1111)
    }

    /**
     * extra is nullable and reaches delegate.onWarning unchanged.
     */
    override fun onWarning(extra: String?) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip meeting command message after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_CONFERENCE_WARNING,
            extra = extra))
        handler.sendEmptyMessage(1111)
    }

    override fun onChatMessage(msg: AMSDKChatMessage, client: MeetingClient?) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip channel message callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_CHAT_MESSAGE_ARRIVED,
            client = client,
            chatMessage = msg))
        handler.sendEmptyMessage(1111)
    }

    /**
     * requester is stored as the entry's client and read back with !! in the speak-request branch.
     */
    override fun onSpeakRequest(requester: MeetingClient, enabled: Boolean) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip channel message callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_SPEAK_REQUEST,
            client = requester,
            enabled = enabled))
        handler.sendEmptyMessage(1111)
    }

    override fun onError(code: AMSDKErrorCode, detail: String?) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip error callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_ON_ERROR,
            errorCode = code,
            detail = detail))
        handler.sendEmptyMessage(1111)
    }

    /**
     * The list is stored by reference, not copied, so the delegate sees it as it is at drain time.
     */
    override fun onClientListChanged(list: List<MeetingClient>, event: AMSDKClientListEvent) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip client list callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_CLIENT_LIST_CHANGED,
            clientList = list,
            listEvent = event))
        handler.sendEmptyMessage(1111)
    }

    override fun onStatusChanged(client: MeetingClient, event: AMSDKStatusEvent) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip client status callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_CLIENT_STATUS_CHANGED,
            client = client,
            statusEvent = event))
        handler.sendEmptyMessage(1111)
    }

    override fun onIdle() {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip client status callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_IDLE))
        handler.sendEmptyMessage(1111)
    }

    /**
     * Logs the status before the flag check, so status changes appear in the log even when they
     * are skipped after stop().
     */
    override fun onStatusChanged(status: AMSDKMeetingStatus) {
        MeetingLogger2.info(tag = MEETING_THREAD_CALL_BACK_HANDLER){"onMeetingStatusChanged:"+status}
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip client status callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_MEETING_STATUS_CHANGED, connectStatus = status))
        handler.sendEmptyMessage(1111)
    }

    override fun onShareScreenStatusChanged(status: AMSDKShareScreenStatus) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip client status callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_SHARE_STATUS_CHANGED, screenShareStatus = status))
        handler.sendEmptyMessage(1111)
    }

    /**
     * configValue and configExtra may be null here, and they replace the empty-string defaults of
     * CallbackMessage.
     */
    override fun onConfigUpdated(configKey: String, configValue: String?, configExtra: String?) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip client status callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_ON_CONFIG_UPDATED, configKey = configKey, configValue = configValue, configExtra = configExtra))
        handler.sendEmptyMessage(1111)
    }

    /**
     * code is stored in commonErrCode. detail shares the field used by finish and error entries,
     * and the type decides which branch reads it.
     */
    override fun onCodeReceived(code: String, detail: String?) {
        if (!accepting) {
            MeetingLogger2.debug(tag = MEETING_THREAD_CALL_BACK_HANDLER) { "skip client status callback after stop callback" }
            return
        }
        pending.add(CallbackMessage(CallbackMessage.MESSAGE_ON_CODE_RECEIVED, commonErrCode = code, detail = detail))
        handler.sendEmptyMessage(1111)
    }
}
