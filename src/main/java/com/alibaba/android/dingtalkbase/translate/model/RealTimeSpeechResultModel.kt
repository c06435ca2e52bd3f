package com.alibaba.android.dingtalkbase.translate.model

import com.laiwang.idl.FieldId
import unnamed.Decodable

/**
 * This is the wire form of a speech result. RealTimeSpeechResultObject holds the same fields under
 * the same names, with non-null defaults.
 */
class RealTimeSpeechResultModel :Decodable {
    /**
     * The index of the sentence
     */
    @FieldId(1)
    @JvmField
    var sentenceIndex: Int? = null

    /**
     * The sentence content, the content of the sentence will be constantly updated until the `isSentenceEnd` turns to true
     */
    @FieldId(2)
    @JvmField
    var text: String? = null

    /**
     * The end signal of the sentence
     */
    @FieldId(3)
    @JvmField
    var isSentenceEnd: Boolean? = null

    /**
     * The duration of the sentence (ms)
     */
    @FieldId(4)
    @JvmField
    var sentenceTime: Int? = null

    /**
     * Start time of the sentence (ms)
     */
    @FieldId(5)
    @JvmField
    var sentenceBeginTime: Int? = null

    /**
     * Request transaction id
     */
    @FieldId(6)
    @JvmField
    var transactionId: String? = null

    /**
     * The complete signal of file transformation
     */
    @FieldId(7)
    @JvmField
    var isComplete: Boolean? = null

    /**
     * The current pushed message index
     */
    @FieldId(8)
    @JvmField
    var pushSequence: Int? = null

    /**
     * A flag or number of the wrong wire type decodes to null, so isSentenceEnd and isComplete can
     * be null rather than false.
     */
    override fun decode(idx: Int, value: Any?) {
        when (idx) {
            1 -> this@RealTimeSpeechResultModel.sentenceIndex = value as? Int
            2 -> this@RealTimeSpeechResultModel.text = value as? String
            3 -> this@RealTimeSpeechResultModel.isSentenceEnd = value as? Boolean
            4 -> this@RealTimeSpeechResultModel.sentenceTime = value as? Int
            5 -> this@RealTimeSpeechResultModel.sentenceBeginTime = value as? Int
            6 -> this@RealTimeSpeechResultModel.transactionId = value as? String
            7 -> this@RealTimeSpeechResultModel.isComplete = value as? Boolean
            8 -> this@RealTimeSpeechResultModel.pushSequence = value as? Int
            else -> {
            }
        }
    }
}
