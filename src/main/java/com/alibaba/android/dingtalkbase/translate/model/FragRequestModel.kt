/*
 * Carries one file fragment: its transaction id, raw bytes and sequence number, each set by decode
 * from its FieldId index.
 */
package com.alibaba.android.dingtalkbase.translate.model

import com.laiwang.idl.FieldId
import unnamed.Decodable

class FragRequestModel  :Decodable{
    /**
     * Request transaction id
     */
    @FieldId(1)
    @JvmField
    var transactionId: String? = null
    /**
     * the content of the file fragment
     */
    @FieldId(2)
    @JvmField
    var content: ByteArray? = null
    /**
     * the sequence of the fragment
     */
    @FieldId(3)
    @JvmField
    var sequence: Int? = null
    override fun decode(idx: Int, value: Any?) {
        // Each index maps to the field with the same FieldId. A mismatched value, such as a Long
        // passed for index 3, sets null instead of throwing, and other indexes leave every field
        // unchanged.
        when (idx) {
            1 -> this@FragRequestModel.transactionId = value as? String
            2 -> this@FragRequestModel.content = value as? ByteArray
            3 -> this@FragRequestModel.sequence = value as? Int
            else -> {
            }
        }
    }
}
