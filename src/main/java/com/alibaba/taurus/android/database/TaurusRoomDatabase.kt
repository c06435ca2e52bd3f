/*
 * Declares the Room database over twelve entity tables and twelve abstract DAO accessors, whose
 * bodies Room supplies at build time. Callers get a DAO from an instance and run every query
 * through it. Three read-only properties forward to accessors under other names, and getDatabase
 * passes the userId to TaurusDatabaseManager to fetch another user's instance.
 */
package com.alibaba.taurus.android.database

import androidx.room.Database
import androidx.room.RoomDatabase

import com.alibaba.taurus.android.database.ding.model.DingReadInfoPO
import com.alibaba.taurus.android.database.disk.model.EncryptFileMetaEntity
import com.alibaba.taurus.android.database.js.dao.JsDataDao
import com.alibaba.taurus.android.database.js.model.JsDataEntity
import com.alibaba.taurus.android.database.schedule.dao.CalendarDao
import com.alibaba.taurus.android.database.schedule.dao.ScheduleDao
import com.alibaba.taurus.android.database.schedule.model.CalendarEntity
import com.alibaba.taurus.android.database.schedule.model.ScheduleEntity

import unnamed.ConfigDao
import unnamed.ConfigEntity
import unnamed.DingReadInfoDao
import unnamed.EncryptFileMetaDao
import unnamed.FullLinkNodeDao
import unnamed.IMFullLinkNodeEntity
import unnamed.MessageReadDao
import unnamed.MessageReadEntity
import unnamed.TraceDao
import unnamed.TraceEntity
import unnamed.ContactDao
import unnamed.StaffDao
import unnamed.UserBaseDao
import unnamed.ContactEntity
import unnamed.StaffEntity
import unnamed.UserBaseEntity
import unnamed.TaurusDatabaseManager

/**
 * Any change to an entity's columns or indices needs the version raised above 21, because Room
 * checks the stored schema against these entities when it opens the database; with exportSchema
 * false, no schema file is written for migrations.
 */
@Database(
    entities = arrayOf(
        DingReadInfoPO::class,
        StaffEntity::class,
        ContactEntity::class,
        ConfigEntity::class,
        ScheduleEntity::class,
        CalendarEntity::class,
        JsDataEntity::class,
        UserBaseEntity::class,
        TraceEntity::class,
        MessageReadEntity::class,
        IMFullLinkNodeEntity::class,
        EncryptFileMetaEntity::class
    ),
    version = 21,
    exportSchema = false
)
abstract class TaurusRoomDatabase : RoomDatabase() {
    abstract fun contactDao(): DingReadInfoDao

    abstract fun scheduleLogDao(): StaffDao

    abstract fun encryptFileDao(): ContactDao

    abstract fun readInfoDao(): ConfigDao

    abstract fun scheduleDao(): ScheduleDao

    abstract fun calendarDao(): CalendarDao

    abstract fun messageDao(): UserBaseDao

    abstract fun jsDataDao(): JsDataDao

    abstract fun configDao(): TraceDao

    abstract fun tokenDao(): MessageReadDao

    abstract fun cacheDao(): FullLinkNodeDao

    abstract fun accountDao(): EncryptFileMetaDao

    /**
     * Alias for messageDao(), so both return the same UserBaseDao.
     */
    val userDao: UserBaseDao get() = messageDao()

    /**
     * Alias for accountDao(), returning the EncryptFileMetaDao.
     */
    val encryptFileMetaDao: EncryptFileMetaDao get() = accountDao()

    /**
     * The property and the function share a name, but call syntax resolves to the function, so
     * this getter does not call itself.
     */
    val cacheDao: FullLinkNodeDao get() = cacheDao()

    /** The database of another user, through the same manager. */
    fun getDatabase(userId: String): TaurusRoomDatabase = TaurusDatabaseManager.instance.getDatabase(userId)
}
