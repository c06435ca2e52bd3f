/*
 * Plain holder pairing a dingId and sourceId with read and unread counts; @Keep stops shrinkers
 * from stripping it.
 */
package com.alibaba.taurus.android.database.ding.model

import android.support.annotation.Keep

@Keep
class DingReadInfo {
    var dingId: String = ""
    var sourceId: String = ""
    var readInfo: ReadInfo = ReadInfo()

    @Keep
    class ReadInfo {
        var readCount: Int = 0
        var unreadCount: Int = 0
    }
}
