/*
 * Room DAO for JsDataEntity rows keyed by jsKey, with lookup by key (either once or as LiveData),
 * inserts that replace, update and delete.
 */
package com.alibaba.taurus.android.database.js.dao

import android.support.annotation.Keep

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.alibaba.taurus.android.database.js.model.JsDataEntity

import androidx.lifecycle.LiveData

@Keep
@Dao
interface JsDataDao {

    /**
     *根据 jsKey 获取 JsDataEntity 对象
     * */
    @Query("select * from JsDataEntity where jsKey = :JsKey")
    fun getContactEntityLiveData(JsKey: String): LiveData<JsDataEntity>?

    @Query("select * from JsDataEntity where jsKey = :JsKey")
    fun getJsDataEntity(JsKey: String): JsDataEntity?

    /**
     * 保存 JsDataEntity 数据
     * OnConflictStrategy.REPLACE  覆盖更新
     * OnConflictStrategy.IGNORE   忽略已经存在的值
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertJsDataEntity(jsDataEntity: JsDataEntity): Long


    /**
     * Inserts the whole list in one call; REPLACE drops any existing row with the same jsKey, and
     * one row id comes back per input item, in order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContactEntityList(jsDataEntityList: List<JsDataEntity>): List<Long>

    /**
     * Matches the row by its primary key jsKey and returns the count of rows changed, 0 when no
     * row has that key.
     */
    @Update
    fun updateJsDataEntity(entity: JsDataEntity?): Int

    /**
     * Returns the number of rows deleted, 0 if no row has this jsKey.
     */
    @Delete
    fun deleteJsDataEntity(entity: JsDataEntity): Int
}
