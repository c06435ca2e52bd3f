/*
 * Room DAO for per-message read status, keyed by conversation id and message id.
 */
package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MessageReadDao {
    @Query("select * from MessageReadEntity where cid = :cid and mid = :mid")
    fun getMessageRead(cid: String, mid: String): MessageReadEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(messageReadList: List<MessageReadEntity>)


    /**
     * Returns rows strictly older than offset, newest first. With the defaults, that is up to 500
     * rows before now.
     */
    @Query("select * from MessageReadEntity where timestamp < :offset order by timestamp desc limit :limit")
    fun getMessageReadInfoList(
        offset: Long = System.currentTimeMillis(),
        limit: Int = 500
    ): List<MessageReadEntity>
}
