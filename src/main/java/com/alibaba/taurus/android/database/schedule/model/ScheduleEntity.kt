/*
 * A Room entity for the ScheduleEntity table, holding one row per event per day. dateDesc and
 * calendarId together form the primary key, so one calendarId can appear on several days but only
 * once on each.
 */
package com.alibaba.taurus.android.database.schedule.model

import android.support.annotation.Keep

import androidx.room.Entity

/**
 * One calendar event shown on one day: a multi-day event has a row per dateDesc. Columns follow
 * the ScheduleEntity table of TaurusDatabaseManager.
 */
@Keep
@Entity(primaryKeys = ["dateDesc", "calendarId"])
class ScheduleEntity {
    /**
     * dateDesc, uid and calendarId are the NOT NULL columns; their empty-string and zero defaults
     * are what gets stored if they are never set. Every other field is nullable and maps to a
     * nullable column.
     */
    var dateDesc: String = ""
    var uid: Long = 0
    var calendarId: String = ""
    var bizId: String? = null
    var sourceName: String? = null
    var otherAttends: String? = null
    var sourceType: String? = null
    var location: String? = null
    var subject: String? = null
    var organizer: String? = null
    var startDateTimeStamp: String? = null
    var endDateTimeStamp: String? = null
    var attendNum: Int? = null
    var acceptedNum: Int? = null
    var unconfirmedNum: Int? = null
    var removeFlag: Int? = null
    var confirmStatus: String? = null
    var meetingStatus: String? = null
    var description: String? = null
    var rejectedNum: Int? = null
    var meetingTypeName: String? = null
    var creatorUserId: String? = null
    var creatorUserName: String? = null
    var creatorUserPhone: String? = null
    var creatorUserAvatar: String? = null
    var loginAccountFlag: Int? = null
    var agentType: String? = null
    var eventType: String? = null
    var joinPassword: String? = null
    var calendarTypeName: String? = null
}
