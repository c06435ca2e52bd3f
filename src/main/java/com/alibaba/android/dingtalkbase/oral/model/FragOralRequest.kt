/*
 * Carries one fragment of an oral request, filled field by field through decode using the number
 * in each @FieldId.
 */
package com.alibaba.android.dingtalkbase.oral.model

import com.laiwang.idl.FieldId

import kotlin.jvm.JvmField

import unnamed.Decodable

class FragOralRequest : Decodable {

    // Fields
    @FieldId(1)
    @JvmField
    var transactionId: String? = null

    @FieldId(2)
    @JvmField
    var stickyInfo: String? = null

    @FieldId(3)
    @JvmField
    var isEnd: Int? = null

    @FieldId(4)
    @JvmField
    var sequence: Int? = null

    @FieldId(5)
    @JvmField
    var voiceData: String? = null

    /**
     * Unknown indexes are ignored, and as? turns a value of the wrong type into null. A repeated
     * index overwrites the field, and a mismatched one clears it; a boxed Long for index 3 or 4
     * also becomes null.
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
                this.isEnd = value as? Int
            }

            4 -> {
                this.sequence = value as? Int
            }

            5 -> {
                this.voiceData = value as? String
            }
            else -> {

            }
        }
    }
}
