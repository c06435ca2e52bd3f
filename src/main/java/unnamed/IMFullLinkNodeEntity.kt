/*
 * One stored node: a tcid, indexed for the tcid queries, and its nodeInfo text. Many rows may
 * share a tcid.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index("tcid")]
)
class IMFullLinkNodeEntity(@ColumnInfo val tcid: String, @ColumnInfo val nodeInfo: String) {
    /**
     * When the id is 0, Room assigns a fresh id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
