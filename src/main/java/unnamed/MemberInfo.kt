/*
 * Holds a member's empId and displayName, both mutable, plus a private read-only UUID.
 */
package unnamed

class MemberInfo(
    var empId: String,
    var displayName: String,
    private val memberUUID: String
)
