/*
 * Room DAO for IMFullLinkNodeEntity rows. Nodes are added one at a time and then read or deleted
 * as a group by their tcid.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FullLinkNodeDao {
    @Query("select * from IMFullLinkNodeEntity")
    fun getAll(): List<IMFullLinkNodeEntity>?

    @Query("select * from IMFullLinkNodeEntity where tcid = :tcid")
    fun getByTcid(tcid: String): List<IMFullLinkNodeEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(node: IMFullLinkNodeEntity)

    @Query("delete from IMFullLinkNodeEntity where tcid = :tcid")
    fun deleteByTcid(tcid: String)
}
