package com.obravex.meeting.api.transcription

/** One piece of live transcription: who spoke, the text, and whether the sentence is final. */
class AMSDKTranscriptionResult(
    val memberUUID: String?,
    val text: String?,
    val isFinal: Boolean,
    val timestamp: Long
)
