/*
 * A stored trace with an auto-assigned id, the collect and expiration times, and text content.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index("id")]
)
class TraceEntity {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
    var collectTime: Long = 0
    var expiration: Long = 0
    var content: String? = null
    var traceId: String = ""

    /**
     * A null content prints as the word null.
     */
    override fun toString(): String {
        return "TraceEntity{" +
                "id = " + id + ", " +
                "traceId = " + traceId + ", " +
                "collectTime = " + collectTime + ", " +
                "expiration =" + expiration + ", " +
                "content = " + (if (content == null) "null" else content) + " }"
    }

}
