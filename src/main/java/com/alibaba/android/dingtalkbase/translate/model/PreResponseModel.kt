package com.alibaba.android.dingtalkbase.translate.model

import com.laiwang.idl.FieldId
import unnamed.Decodable

class PreResponseModel :Decodable {
    /**
     * Request transaction id
     */
    @FieldId(1)
    @JvmField
    var transactionId: String? = null

    /**
     * Sticky session info
     */
    @FieldId(2)
    @JvmField
    var stickyInfo: String? = null

    /**
     * The number of bytes you want to send per time
     */
    @FieldId(3)
    @JvmField
    var sendBytes: Int? = null

    /**
     * Fields the response does not carry stay null, so callers must handle a missing sendBytes or
     * stickyInfo. Mistyped values also decode to null.
     */
    override fun decode(idx: Int, value: Any?) {
        when (idx) {
            1 -> this@PreResponseModel.transactionId = value as? String
            2 -> this@PreResponseModel.stickyInfo = value as? String
            3 -> this@PreResponseModel.sendBytes = value as? Int
            else -> {
            }
        }
    }
}
