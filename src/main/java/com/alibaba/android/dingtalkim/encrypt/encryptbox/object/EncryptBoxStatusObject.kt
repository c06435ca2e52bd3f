package com.alibaba.android.dingtalkim.encrypt.encryptbox.`object`

/** An organisation's current encrypted box state, since when, and its earlier states. */
class EncryptBoxStatusObject {
    var timestampMills: Long = 0L
    var status: Int = 0
    var historyStatusObject: List<EncryptBoxHistoryStatusObject>? = null
}
