package unnamed

import com.alibaba.fastjson.JSON
import com.obravex.meeting.api.transcription.AMSDKTranscriptionResult
import com.obravex.meeting.impl.status.AMSDKStateResponse
import com.obravex.meeting.impl.status.AMSDKWSMessageResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Live transcription of the meeting: status events whose body carries a "transcription" object
 * ({memberUUID, text, final}) reach the listeners.
 */
class TranscriptionManager(private val clients: (String?) -> MeetingClient?) : TranscriptionCallbacks {
    private val listeners = CopyOnWriteArrayList<TranscriptionCallbacks.TranscriptionListener>()

    fun addListener(listener: TranscriptionCallbacks.TranscriptionListener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: TranscriptionCallbacks.TranscriptionListener) {
        listeners.remove(listener)
    }

    /** True when the event was a transcription and went to the listeners. */
    fun handleEvent(view: AMSDKStateResponse, message: AMSDKWSMessageResponse): Boolean {
        val body = JSON.parseObject(message.data ?: message.body ?: return false)?.getJSONObject("body") ?: return false
        val item = body.getJSONObject("transcription") ?: return false
        val uuid = item.getString("memberUUID") ?: view.memberUUID
        val result = AMSDKTranscriptionResult(uuid, item.getString("text"), item.getBooleanValue("final"),
            System.currentTimeMillis())
        val member = clients(uuid)
        for (listener in listeners) {
            listener.onSpeakerStarted(member)
            listener.onTranscription(result)
            if (result.isFinal) listener.onSpeakerStopped(member)
        }
        return true
    }
}
