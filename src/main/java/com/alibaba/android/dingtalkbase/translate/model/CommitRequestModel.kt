/*
 * Holds a commit request's transaction id and last fragment sequence, and fills them by numeric
 * field id when decode is called.
 */
package com.alibaba.android.dingtalkbase.translate.model

import com.laiwang.idl.FieldId
import unnamed.Decodable

class CommitRequestModel :Decodable{

    /**
     * Request transaction id
     */
    @FieldId(1)
    @JvmField
    var transactionId: String? = null

    /**
     * the sequence of last file fragment
     */
    @FieldId(2)
    @JvmField
    var lastSequence: Int? = null

    override fun decode(idx: Int, value: Any?) {
        // The ids match the FieldId annotations. A value of the wrong type becomes null through
        // as?, and unknown ids are ignored.
        when (idx) {
            1 -> this@CommitRequestModel.transactionId = value as? String
            2 -> this@CommitRequestModel.lastSequence = value as? Int
            else -> {
            }
        }
    }


}
