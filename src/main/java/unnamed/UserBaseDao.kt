/*
 * Room DAO for UserBaseEntity rows. insertAll replaces rows that have the same uid and returns
 * their row ids.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserBaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(userBaseEntities: List<UserBaseEntity>): List<Long>

    @Query("select * from UserBaseEntity where uid in (:uids)")
    fun getByUids(uids: List<String>): List<UserBaseEntity>?

    @Query("select * from UserBaseEntity limit :limit")
    fun getList(limit: Int): List<UserBaseEntity>?
}
