/*
 * Holds one decoded field: decode(1, value) sets version, which stays null unless value is a Long,
 * and other indexes are ignored.
 */
package com.alibaba.android.dingtalkim.topic.model

import com.laiwang.idl.FieldId

import kotlin.jvm.JvmField

import unnamed.Decodable

class GroupConvTopicEmotionReplyResponse : Decodable {
    @JvmField
    @FieldId(1)
    var version: Long? = null

    override fun decode(idx: Int, value: Any?) {
        when (idx) {
            1 -> {
                version = value as? Long
            }
        }
    }
}
