/*
 * Holds the fields of an oral initialization request; decode assigns each field by its @FieldId
 * number and skips unknown numbers.
 */
package com.alibaba.android.dingtalkbase.oral.model

import com.laiwang.idl.FieldId

import kotlin.jvm.JvmField

import unnamed.Decodable

class InitOralRequest : Decodable {

    // Fields
    @FieldId(1)
    @JvmField
    var appId: String? = null

    @FieldId(2)
    @JvmField
    var transactionId: String? = null

    @FieldId(3)
    @JvmField
    var format: String? = null

    @FieldId(4)
    @JvmField
    var refText: String? = null

    @FieldId(5)
    @JvmField
    var model: String? = null

    @FieldId(6)
    @JvmField
    var typeThreshold: Int? = null

    @FieldId(7)
    @JvmField
    var attributes: Map<String, String>? = null

    /**
     * Each case uses as?, so a value of the wrong type stores null instead of throwing, and a
     * later call with the same index overwrites the earlier value.
     */
    override fun decode(index: Int, value: Any?) {
        when (index) {

            1 -> {
                this.appId = value as? String
            }

            2 -> {
                this.transactionId = value as? String
            }

            3 -> {
                this.format = value as? String
            }

            4 -> {
                this.refText = value as? String
            }

            5 -> {
                this.model = value as? String
            }

            6 -> {
                this.typeThreshold = value as? Int
            }

            7 -> {
                // Erasure means this cast checks only that value is a Map; non-String keys or
                // values pass through and throw later, when an entry is read as String.
                this.attributes = value as? Map<String, String>
            }
            else -> {

            }
        }
    }
}
