/*
 * Room DAO for ScheduleEntity rows: single lookups by calendarId, list lookups by one or many
 * dateDesc or calendarId values, capped reads with a row limit, inserts that replace, and a list
 * delete. The overloads pick their column by parameter type, so getScheduleList with a List
 * filters calendarId while with a String it filters dateDesc. Likewise getScheduleEntity with a
 * String returns one row by calendarId, while with an Int it returns up to that many rows.
 */
package com.alibaba.taurus.android.database.schedule.dao

import android.support.annotation.Keep

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.alibaba.taurus.android.database.schedule.model.ScheduleEntity

import androidx.lifecycle.LiveData

@Keep
@Dao
interface ScheduleDao {

    /**
     * If several rows share a calendarId, the LiveData carries only the first row the query
     * yields.
     */
    @Query("select * from ScheduleEntity where calendarId = :calendarId")
    fun getScheduleLiveData(calendarId: String): LiveData<ScheduleEntity>?

    /**
     * 根据 calendarId 的 ScheduleEntity
     * */
    @Query("select * from ScheduleEntity where calendarId = :calendarId")
    fun getScheduleEntity(calendarId: String): ScheduleEntity?

    @Query("select * from ScheduleEntity where dateDesc in (:date)")
    fun getScheduleLists(date: List<String>): List<ScheduleEntity>?

    /**
     * 根据 calendarId 的 ScheduleEntity
     * */
    @Query("select * from ScheduleEntity where calendarId in (:calendarId)")
    fun getScheduleList(calendarId: List<String>): List<ScheduleEntity>?

    /**
     * 根据 dateDesc 的 ScheduleEntity
     * */
    @Query("select * from ScheduleEntity where dateDesc = :date")
    fun getScheduleList(date: String): List<ScheduleEntity>?

    /**
     * 根据条数 ScheduleEntity
     * */
    @Query("select * from ScheduleEntity limit :limit")
    fun getScheduleEntity(limit: Int): List<ScheduleEntity>?

    /**
     * 根据条数 ScheduleEntity
     * */
    @Query("select * from ScheduleEntity limit :limit")
    fun getScheduleEntityLiveData(limit: Int): LiveData<List<ScheduleEntity>>?

    /**
     * 保存 ScheduleEntity 数据
     * OnConflictStrategy.REPLACE  覆盖更新
     * OnConflictStrategy.IGNORE   忽略已经存在的值
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScheduleEntity(staff: ScheduleEntity): Long


    /**
     * REPLACE removes any row with a clashing primary key before inserting; one row id comes back
     * per list item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertScheduleEntityList(staffs: List<ScheduleEntity>): List<Long>

    /**
     * Each item is matched by primary key only; its other field values do not affect which row is
     * deleted.
     */
    @Delete
    fun deleteScheduleEntityList(staffs: List<ScheduleEntity>)
}
