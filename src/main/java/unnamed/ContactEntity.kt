package unnamed

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [
        Index("contactId")
    ]
)
class ContactEntity {
    /**
     * contactId is the key; two contacts with the same id share one row.
     */
    @PrimaryKey
    var contactId: String = ""
    var contactName: String = ""
    var contactPhone: String = ""
    var contactEmail: String = ""
}
