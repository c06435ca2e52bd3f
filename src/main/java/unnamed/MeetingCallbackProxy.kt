/*
 * Receives meeting events as a single MeetingCallbackAdapter and forwards each one, in
 * registration order, to every registered listener. Before forwarding, most callbacks write a log
 * line. Errors, finishes and rejoin transitions also record a progress key through MeetingLog.
 * Apart from the listener list, the only state is a rejoining flag that pairs a rejoining status
 * with the next joined status.
 */
package unnamed

import com.obravex.meeting.api.AMSDKChatMessage
import com.obravex.meeting.api.AMSDKErrorCode
import com.obravex.meeting.api.AMSDKFinishCode
import com.obravex.meeting.api.AMSDKMeetingStatus
import com.obravex.meeting.api.member.AMSDKClientListEvent
import com.obravex.meeting.api.member.AMSDKStatusEvent

import java.util.concurrent.CopyOnWriteArrayList

/**
 * 事件回调代理类
 */
class MeetingCallbackProxy : MeetingCallbackAdapter() {

    /**
     * Copy-on-write, so registration from any thread or from inside a callback never disturbs a
     * loop already iterating; a listener added during dispatch only gets later events.
     */
    private val listeners: MutableList<MeetingCallbackAdapter> = CopyOnWriteArrayList()

    /**
     * Null is ignored and duplicates are not filtered, so a listener added twice is called twice
     * per event.
     */
    fun addListener(listener: MeetingCallbackAdapter?) {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: MeetingCallbackAdapter?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    override fun onMessage(msg: String) {
        for (listener in listeners) {
            listener.onMessage(msg)
        }
    }

    override fun onChatMessage(msg: AMSDKChatMessage, sender: MeetingClient?) {
        for (listener in listeners) {
            listener.onChatMessage(msg, sender)
        }
    }

    override fun onClientListChanged(
        amsdkClientList: List<MeetingClient>,
        event: AMSDKClientListEvent
    ) {
        Logger4.info(
            TAG,
            "onClientListChange = " + amsdkClientList.size + "," + event.toString()
        )
        for (listener in listeners) {
            listener.onClientListChanged(amsdkClientList, event)
        }
    }

    override fun onStatusChanged(client: MeetingClient, event: AMSDKStatusEvent) {
        Logger4.info(
            TAG,
            "onClientStatusChange = " + client.userId + "," + event.name
        )
        for (listener in listeners) {
            listener.onStatusChanged(client, event)
        }
    }

    override fun onError(errorCode: AMSDKErrorCode, s: String?) {
        Logger4.error(TAG, "onError = $errorCode,$s")
        // Recorded before any listener runs, so the progress key is kept even if a listener
        // throws.
        MeetingLog.recordProgress("meeting.ui.error")
        for (listener in listeners) {
            listener.onError(errorCode, s)
        }
    }

    override fun onFinished(finishCode: AMSDKFinishCode, s: String?) {
        Logger4.info(TAG, "onMeetingFinish = $finishCode,$s")
        MeetingLog.recordProgress("meeting.ui.finished")
        for (listener in listeners) {
            listener.onFinished(finishCode, s)
        }
    }

    override fun onMeetingJoined() {
        Logger4.info(TAG, "onMeetingJoined")
        for (listener in listeners) {
            listener.onMeetingJoined()
        }
    }

    /**
     * Set on STATUS_REJOINING and cleared on the next STATUS_JOINED, so meeting.ui.rejoined is
     * recorded only for a join that follows a rejoin.
     */
    private var rejoining = false

    override fun onStatusChanged(status: AMSDKMeetingStatus) {
        super.onStatusChanged(status)
        Logger4.info(TAG, "onMeetingStatusChange")
        // Example: a first JOINED records nothing. REJOINING then JOINED records rejoining and
        // then rejoined, and a further JOINED records nothing. Each repeated REJOINING records
        // rejoining again.
        if (status == AMSDKMeetingStatus.STATUS_REJOINING) {
            rejoining = true
            MeetingLog.recordProgress("meeting.ui.rejoining")
        } else if (status == AMSDKMeetingStatus.STATUS_JOINED && rejoining) {
            MeetingLog.recordProgress("meeting.ui.rejoined")
            rejoining = false
        }
        for (listener in listeners) {
            listener.onStatusChanged(status)
        }
    }

    override fun onClientChanged(client: MeetingClient, status: Boolean) {
        Logger4.info(
            TAG,
            "onStreamStatusChange = " + client.userId + "," + status
        )
        for (listener in listeners) {
            listener.onClientChanged(client, status)
        }
    }

    companion object {
        private const val TAG = "MeetingCallbackProxy"
    }
}
