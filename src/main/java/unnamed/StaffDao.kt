/*
 * Room DAO for StaffEntity rows, looked up by uid primary key or by staffId.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StaffDao {
    /**
     * REPLACE overwrites rows that have the same uid and returns one row id for each entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(result: List<StaffEntity>): List<Long>

    @Query("select * from StaffEntity where uid = :uid")
    fun getByUid(uid: String): StaffEntity?

    @Query("select * from StaffEntity where uid in (:uids)")
    fun getByUids(uids: List<String>): List<StaffEntity>?

    @Query("select * from StaffEntity limit :limit")
    fun getList(limit: Int): List<StaffEntity>?

    @Query("select * from StaffEntity where staffId = :staffId")
    fun getByStaffId(staffId: String): StaffEntity?

    @Query("select * from StaffEntity where staffId in (:staffIds)")
    fun getByStaffIds(staffIds: List<String>): List<StaffEntity>?
}
