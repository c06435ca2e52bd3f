/*
 * Read info for one message. The composite key (cid, mid) makes insertAll's REPLACE overwrite the
 * earlier record for that message.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index

@Entity(
    indices = [Index(value = ["cid", "mid"]), Index(value = arrayOf("cid"))],
    primaryKeys = ["cid", "mid"]
)
/**
 * timestamp defaults to the moment of construction. The DAO's paging query orders by it.
 */
class MessageReadEntity(
    @ColumnInfo val cid: String,
    @ColumnInfo val mid: String,
    @ColumnInfo var readStatusInfo: String?,
    @ColumnInfo var timestamp: Long = System.currentTimeMillis()
)
