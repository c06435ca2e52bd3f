/*
 * Room DAO for TraceEntity rows. Reads come newest-collected first, and rows are deleted by id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TraceDao {
    @Query("select * from TraceEntity order by collectTime desc")
    fun getAll(): List<TraceEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(traceEntity: TraceEntity): Long

    /**
     * An empty id list deletes nothing.
     */
    @Query("delete from TraceEntity where id in (:ids)")
    fun deleteByIds(ids: List<Long>)

    /**
     * Counts every row, since id is never null.
     */
    @Query("SELECT COUNT(id) FROM TraceEntity")
    fun count(): Int
}
