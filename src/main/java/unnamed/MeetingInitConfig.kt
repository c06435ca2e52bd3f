package unnamed

/**
 * What the business-WebSocket initializer needs to prepare a meeting: the join options, the
 * meeting token, the domain of the signalling server and who joins (userId "-1" for an outside
 * member, who then brings a member uuid and an alias).
 */
class MeetingInitConfig(
    override val commonConfig: ConferenceJoinConfig,
    private val token: String,
    private val domain: String,
    private val memberUuid: String,
    private val userId: String,
    private val aliasName: String? = null
) : CommonConfigProvider {
    fun options(): ConferenceJoinConfig = commonConfig

    fun meetingToken(): String = token

    fun meetingDomain(): String = domain

    fun memberUuid(): String = memberUuid

    fun userId(): String = userId

    fun aliasName(): String? = aliasName
}

/** Joining with audio needs the microphone. */
fun ConferenceJoinConfig.needAudioPermission(): Boolean = audio

/** The signalling server is reached over TLS unless the original options say "useHttps" false. */
fun ConferenceJoinConfig.useHttps(): Boolean = originalConfigs["useHttps"] != false

/** The meeting's code is the uuid the join options carry. */
fun ConferenceJoinConfig.meetingCode(): String = meetingUuid
