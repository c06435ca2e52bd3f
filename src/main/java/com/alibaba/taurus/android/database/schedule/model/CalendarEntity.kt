package com.alibaba.taurus.android.database.schedule.model

import android.support.annotation.Keep

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One loaded calendar range of a user, keyed by dateTime.
 */
@Keep
@Entity(indices = [Index(value = ["dateTime"])])
class CalendarEntity {
    @PrimaryKey
    var dateTime: String = ""
    var userId: String? = null
    var startTimeStamp: String? = null
    var endTimeStamp: String? = null
}
