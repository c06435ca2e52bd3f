package com.alibaba.android.dingtalkbase.translate.obj

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * This is the JSON form of a speech result. Keys missing from the JSON keep their defaults, so an
 * absent flag reads as false and an absent index as 0, the same as real values.
 */
class RealTimeSpeechResultObject :Serializable  {
    /**
     * The index of the sentence
     */
    @JSONField(name = "sentenceIndex")
    var sentenceIndex: Int = 0

    /**
     * The sentence content, the content of the sentence will be constantly updated until the `isSentenceEnd` turns to true
     */
    @JSONField(name = "text")
    var text: String? = null

    /**
     * The end signal of the sentence
     */
    @JSONField(name = "isSentenceEnd")
    var isSentenceEnd: Boolean = false

    /**
     * The duration of the sentence (ms)
     */
    @JSONField(name = "sentenceTime")
    var sentenceTime: Int = 0

    /**
     * Start time of the sentence (ms)
     */
    @JSONField(name = "sentenceBeginTime")
    var sentenceBeginTime: Int = 0

    /**
     * Request transaction id
     */
    @JSONField(name = "transactionId")
    var transactionId: String? = null

    /**
     * The complete signal of file transformation
     */
    @JSONField(name = "isComplete")
    var isComplete: Boolean = false

    /**
     * The current pushed message index
     */
    @JSONField(name = "pushSequence")
    var pushSequence: Int = 0

    companion object
}
