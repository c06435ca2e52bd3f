/*
 * Room DAO for ContactEntity rows. SQLite matches the ContactId column name to the contactId field
 * regardless of case.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ContactDao {
    /**
     * REPLACE overwrites a row that has the same uid primary key. The returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contactEntity: ContactEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contactEntities: List<ContactEntity>): List<Long>

    /**
     * Returns null when nothing matches. contactId is indexed but not unique.
     */
    @Query("select * from ContactEntity where ContactId = :ContactId")
    fun getByContactId(ContactId: String): ContactEntity?

    @Query("select * from ContactEntity where ContactId in (:ContactIds)")
    fun getByContactIds(ContactIds: List<String>): List<ContactEntity>?

    @Query("select * from ContactEntity limit :limit")
    fun getList(limit: Int): List<ContactEntity>?
}
