package unnamed

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [
        Index("uid")
    ]
)
/**
 * Text fields start empty while avatar, name, email, mobile, department and position start null.
 */
class UserBaseEntity {
    @PrimaryKey
    var uid: String = ""
    var nickname: String? = ""
    var remark: String? = ""
    var lastUpdate: Long = 0
    var avatar: String? = null
    var address: String? = ""
    var note: String? = ""
    var signature: String? = ""
    var name: String? = null
    var email: String? = null
    var mobile: String? = null
    var department: String? = null
    var position: String? = null
    /**
     * active may be unknown (null); enabled always has a value, false by default.
     */
    var active: Boolean? = null
    var enabled: Boolean = false
}
