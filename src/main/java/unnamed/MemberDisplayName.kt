/*
 * Holds a member's uuid and two display-name strings, all private.
 */
package unnamed

class MemberDisplayName(
    private val memberUuid: String,
    private val displayName: String,
    private val displayNameEn: String
)
