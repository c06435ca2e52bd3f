/*
 * A cached staff record keyed by uid, with the content held as text. Indexes serve the staffId
 * lookups and (tenantId, staffCode) lookups.
 */
package unnamed

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [
        Index("staffId"), Index(value = ["tenantId", "staffCode"])
    ]
)
class StaffEntity {
    @PrimaryKey
    var uid: String = ""
    var staffId: String = ""
    var tenantId: String = ""
    var staffCode: String = ""
    var staffContent: String = ""
}
