/*
 * Room DAO keeping one metadata row per encrypted file, keyed by encryptFileMd5: insert replaces a
 * row with the same hash and returns its row id, and lookup returns null when none exists.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alibaba.taurus.android.database.disk.model.EncryptFileMetaEntity

@Dao
interface EncryptFileMetaDao  {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: EncryptFileMetaEntity): Long

    @Query("select * from EncryptFileMetaEntity where encryptFileMd5 = :encryptFileMd5")
    fun getByEncryptFileMd5(encryptFileMd5: String): EncryptFileMetaEntity?
}
