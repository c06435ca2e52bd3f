/*
 * Read-only holder of a ConferenceJoinConfig plus user, member and meeting identifiers, satisfying
 * CommonConfigProvider; clientAppId is private to this class.
 */
package unnamed

class MeetingJoinConfig(
        override val commonConfig: ConferenceJoinConfig,
        val userId: String,
        val optionalCode: String?,
        val memberUuid: String,
        val meetingToken: String,
        val meetingDomain: String,
        private val clientAppId: String
) : CommonConfigProvider
