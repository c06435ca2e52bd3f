package com.alibaba.android.dingtalkim.models

import com.alibaba.wukong.im.Message

/** Keeps the voice-to-text results of audio messages by message id. */
class VoiceTranslateManager {
    /** A message's transcription and whether it is final. */
    class TranslateResult(val text: String?, val finished: Boolean)

    private val results = HashMap<Long, TranslateResult>()

    fun putTranslateResult(message: Message, result: TranslateResult) {
        results[message.messageId()] = result
    }

    fun getTranslateResult(message: Message?): TranslateResult? = message?.let { results[it.messageId()] }
}
