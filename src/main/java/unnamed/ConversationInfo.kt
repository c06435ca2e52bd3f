/*
 * Holds one conversation member's profile and selection state. Two instances are equal when uid
 * and key match, and TextUtils.equals treats two null keys as equal; hashCode mixes the same two
 * fields.
 */
package unnamed

import android.text.TextUtils

class ConversationInfo {

    var key: String? = null
    var cid: String? = null
    var uid: Long = 0
    var avatar: String? = null
    var nick: String? = null
    var remark: String? = null
    var title: String? = null

    var createTime: Long = 0
    var extra: String? = null

    var selected: Boolean = false
    val isSelected: Boolean get() = selected
    var role: String? = null
    var phone: String? = null
    var email: String? = null
    var department: String? = null
    var position: String? = null
    var memberIds: List<Long>? = null
    var maxCount: Long = 0
    var lastTime: Long = 0
    var status: Int = 0

    /**
     * Overrides the zero defaults above, so new instances start with maxCount 3 and with lastTime
     * and status at -1.
     */
    init {
        maxCount = 3
        lastTime = -1
        status = -1
    }

    override fun hashCode(): Int {
        // Example: uid 5 with a null key gives 5 * 31 + 0 = 155.
        return (java.lang.Long.valueOf(uid).hashCode() * 31 + (key?.hashCode()?: 0))
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ConversationInfo) {
            return false
        }
        return (uid == other.uid) && (TextUtils.equals(key, other.key))
    }
}
