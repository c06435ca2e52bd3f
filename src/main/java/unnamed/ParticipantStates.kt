package unnamed

import com.alibaba.taurus.avmeeting.api.model.MemberListResp

/** Rows of the member panels: a member with the text shown for it and when it was taken. */
object ParticipantStates {

    /** Rows are the same row when they show the same member; content decides a rebind. */
    class ParticipantState(
        val content: String?,
        val timestamp: Long,
        val member: MemberListResp.Member?
    ) {
        override fun equals(other: Any?): Boolean =
            other is ParticipantState && other.member?.userId == member?.userId

        override fun hashCode(): Int = member?.userId?.hashCode() ?: 0
    }
}
