package unnamed

import com.alibaba.alimeeting.uisdk.model.MainSpeakerType
import com.alibaba.alimeeting.uisdk.model.Participant
import com.alibaba.taurus.avmeeting.api.model.MemberListResp
import com.obravex.meeting.api.member.AMSDKClientType

/**
 * One tile of the member grid: a server member, its joined session (null while not joined), the
 * screen share it runs, and why it heads the speaker view (NO_SPEAKER for a plain tile).
 * Two items are the same tile when user and speaker role agree.
 */
class ParticipantItem(
    val participant: Participant?,
    val member: MemberListResp.Member,
    val mainSpeakerType: MainSpeakerType = MainSpeakerType.NO_SPEAKER,
    val screenShareParticipant: Participant? = null
) {
    val userId: String? get() = member.userId ?: participant?.userId

    val acceptStatus: String? get() = member.acceptStatus

    val clientType: AMSDKClientType get() = participant?.clientType ?: AMSDKClientType.TYPE_USER

    val isMainSpeaker: Boolean get() = participant?.isMainSpeaker == true

    val sharingParticipant: Participant? get() = screenShareParticipant

    val screenParticipant: Participant? get() = screenShareParticipant

    val type: MainSpeakerType get() = mainSpeakerType

    val stream: Any? get() = (participant?.client as? MemberController)?.getMediaStream()

    val key: String get() = "${mainSpeakerType.name}:${userId}"

    override fun equals(other: Any?): Boolean = other is ParticipantItem && other.key == key

    override fun hashCode(): Int = key.hashCode()
}
