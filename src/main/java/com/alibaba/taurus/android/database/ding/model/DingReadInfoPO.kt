/*
 * Room row for one dingId, with readInfo kept as a single String column rather than as the nested
 * ReadInfo object of DingReadInfo.
 */
package com.alibaba.taurus.android.database.ding.model

import android.support.annotation.Keep

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Keep
@Entity(indices = [Index(value = ["dingId"])])
class DingReadInfoPO {
    @PrimaryKey
    var dingId: String = ""

    @ColumnInfo
    var sourceId: String = ""

    @ColumnInfo
    var readInfo: String = ""
}
