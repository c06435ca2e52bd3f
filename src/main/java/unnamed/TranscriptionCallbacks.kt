/*
 * Groups the transcription listener interface, which receives transcription results and speaker
 * start and stop notices. The member passed with a notice may be null.
 */
package unnamed

import com.obravex.meeting.api.transcription.AMSDKTranscriptionResult

interface TranscriptionCallbacks {
    interface TranscriptionListener {
        fun onTranscription(result: AMSDKTranscriptionResult)
        fun onSpeakerStarted(member: MeetingClient?)
        fun onSpeakerStopped(member: MeetingClient?)
    }
}
