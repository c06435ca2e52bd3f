/*
 * Room DAO for CalendarEntity rows. It reads them back for one user by exact start and end
 * timestamp strings, either once or as LiveData, and offers inserts that replace and a list
 * delete.
 */
package com.alibaba.taurus.android.database.schedule.dao

import android.support.annotation.Keep

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.alibaba.taurus.android.database.schedule.model.CalendarEntity

import androidx.lifecycle.LiveData

@Keep
@Dao
interface CalendarDao {
    /**
     * Both bounds match by equality, not by range: a row returns only when its startTimeStamp and
     * endTimeStamp equal these strings exactly, so a stored period that merely overlaps the one
     * asked for is not found.
     */
    @Query("select * from CalendarEntity where startTimeStamp = :startDate  and endTimeStamp = :endDate and userId = :userId")
    fun getCalendarListLiveDataByDate(startDate: String, endDate: String, userId: String): LiveData<List<CalendarEntity>>?

    @Query("select * from CalendarEntity where startTimeStamp = :startDate  and endTimeStamp = :endDate and userId = :userId")
    fun getCalendarListByDate(startDate: String, endDate: String, userId: String): List<CalendarEntity>?

    /**
     * 保存 CalendarEntity 数据
     * OnConflictStrategy.REPLACE  覆盖更新
     * OnConflictStrategy.IGNORE   忽略已经存在的值
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCalendarEntity(staff: CalendarEntity): Long


    /**
     * REPLACE overwrites rows whose primary key already exists; one row id comes back per list
     * item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCalendarEntityList(staffs: List<CalendarEntity>): List<Long>

    /**
     * Deletes each item by its primary key; items with no stored row are skipped without error.
     */
    @Delete
    fun deleteCalendarEntityList(staffs: List<CalendarEntity>)
}
