package com.alibaba.android.dingtalkim.encrypt.encryptbox.`object`

/** One earlier state of an organisation's encrypted box and when it began. */
class EncryptBoxHistoryStatusObject {
    var timestampMills: Long = 0L
    var status: Int = 0
}
