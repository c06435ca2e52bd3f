/*
 * Receives the reply to an oral initialization, decoding transactionId, stickyInfo and sendBytes
 * by their @FieldId numbers.
 */
package com.alibaba.android.dingtalkbase.oral.model

import com.laiwang.idl.FieldId

import kotlin.jvm.JvmField

import unnamed.Decodable

class InitOralResponse : Decodable {

    // Fields
    @FieldId(1)
    @JvmField
    var transactionId: String? = null

    @FieldId(2)
    @JvmField
    var stickyInfo: String? = null

    @FieldId(3)
    @JvmField
    var sendBytes: Int? = null

    /**
     * Wrong-typed values become null via as?, and indexes other than 1 to 3 leave every field
     * unchanged.
     */
    override fun decode(index: Int, value: Any?) {
        when (index) {

            1 -> {
                this.transactionId = value as? String
            }

            2 -> {
                this.stickyInfo = value as? String
            }

            3 -> {
                this.sendBytes = value as? Int
            }
            else -> {

            }
        }
    }
}
