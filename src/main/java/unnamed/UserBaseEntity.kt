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
 * A cached user: the columns of the UserBaseEntity table that UserBaseDaoImpl reads and writes.
 */
class UserBaseEntity {
    @PrimaryKey
    var uid: String = ""
    var lastModifiedTime: Long = 0
    var accountId: String? = null
    var name: String? = null
    var nameFullPinyin: String? = null
    var nameShortPinyin: String? = null
    var avatar: String? = null
    var memo: String? = null
    /**
     * exist may be unknown (null); specialAttention always has a value, false by default.
     */
    var exist: Boolean? = null
    var mainPositionLineNames: String? = null
    var queryDomain: String? = null
    var queryedDomain: String? = null
    var queryedDomainTag: String? = null
    var ownness: String? = null
    var isSpecialAttention: Boolean = false
}
