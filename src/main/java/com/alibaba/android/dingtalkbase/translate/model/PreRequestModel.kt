package com.alibaba.android.dingtalkbase.translate.model

import com.laiwang.idl.FieldId
import unnamed.Decodable

class PreRequestModel :Decodable {

    /**
     * Business type.
     */
    @FieldId(1)
    @JvmField
    var bizType: String? = null

    /**
     * Business ID.
     */
    @FieldId(2)
    @JvmField
    var bizId: String? = null

    /**
     * Whether is the first fragment of the file
     */
    @FieldId(3)
    @JvmField
    var isFirst: Boolean? = null

    /**
     * Request transaction id
     */
    @FieldId(4)
    @JvmField
    var transactionId: String? = null

    /**
     * Voice audio sample rate
     */
    @FieldId(5)
    @JvmField
    var sampleRate: Int? = null

    /**
     * Voice audio input format
     */
    @FieldId(6)
    @JvmField
    var inputFormat: Int? = null

    /**
     * Unique identification of one interaction
     */
    @FieldId(7)
    @JvmField
    var cid: String? = null

    /**
     * The way the result is returned
     * 1: The result will be pushed through websocket directly
     * 2: The result will return as request return
     */
    @FieldId(8)
    @JvmField
    var syncType: Int? = null

    /**
     * Extend data is string, so you should serialize the custom data to string.
     */
    @FieldId(9)
    @JvmField
    var extendData: String? = null


    companion object {
        /**
         * This is a code for sampleRate, not a rate in hertz.
         */
        const val SAMPLE_RATE_CODE_16K:Int = 2

        /**
         * This is a syncType value. Per the field doc, results are pushed over websocket.
         */
        const val SYNC_PUSH:Int = 1

        /**
         * This is a syncType value. Per the field doc, results come back as the request's return.
         */
        const val SYNC_PARA:Int = 2

        /**
         * This is a code for inputFormat.
         */
        const val INPUT_FORMAT_OPUS:Int = 2
    }


    /**
     * isFirst must arrive as a Boolean and the numeric fields as Int. A Long or any other type
     * decodes to null without an error.
     */
    override fun decode(idx: Int, value: Any?) {
        when (idx) {
            1 -> this@PreRequestModel.bizType = value as? String
            2 -> this@PreRequestModel.bizId = value as? String
            3 -> this@PreRequestModel.isFirst = value as? Boolean
            4 -> this@PreRequestModel.transactionId = value as? String
            5 -> this@PreRequestModel.sampleRate = value as? Int
            6 -> this@PreRequestModel.inputFormat = value as? Int
            7 -> this@PreRequestModel.cid = value as? String
            8 -> this@PreRequestModel.syncType = value as? Int
            9 -> this@PreRequestModel.extendData = value as? String
            else -> {
            }
        }
    }

}
