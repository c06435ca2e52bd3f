package unnamed

import com.alibaba.alimeeting.uisdk.model.MainSpeakerType

/**
 * Orders member items: speaker headers first, then joined members by the participant order of
 * FocusParticipantComparator, then members not joined in their server order.
 */
internal class FocusParticipantWrapperComparator : Comparator<ParticipantItem> {
    private val participantComparator = FocusParticipantComparator()

    var focusUserId: String?
        get() = participantComparator.focusUserId
        set(value) {
            participantComparator.focusUserId = value
        }

    override fun compare(o1: ParticipantItem, o2: ParticipantItem): Int {
        val header1 = o1.mainSpeakerType != MainSpeakerType.NO_SPEAKER
        val header2 = o2.mainSpeakerType != MainSpeakerType.NO_SPEAKER
        if (header1 != header2) return if (header1) -1 else 1
        val p1 = o1.participant
        val p2 = o2.participant
        if (p1 != null && p2 != null) return participantComparator.compare(p1, p2)
        if (p1 != null) return -1
        if (p2 != null) return 1
        return 0
    }
}
