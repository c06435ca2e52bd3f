/*
 * Room DAO for ConfigEntity rows grouped by module: read a module once or observe it as LiveData,
 * bulk-insert rows that replace any with the same module, namespace and key, and delete a whole
 * module.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConfigDao {
    @Query("select * from ConfigEntity where module = :module")
    fun getByModule(module: String): List<ConfigEntity>

    @Query("select * from ConfigEntity where module = :module")
    fun observeByModule(module: String): LiveData<List<ConfigEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(list: List<ConfigEntity>)

    @Query("delete from ConfigEntity where module = :module")
    fun deleteByModule(module: String)
}
