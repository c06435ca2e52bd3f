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
     * uid is the key; the contact itself is kept as text in contactContent.
     */
    @PrimaryKey
    var uid: String = ""
    var contactId: String = ""
    var tenantId: String = ""
    var contactContent: String = ""
}
