/*
 * Orders meeting participants for display: null last, then the participant whose userId equals
 * focusUserId, then screen sharers who are not publishers, then publishers, then by userId hash.
 * focusUserId is read on every compare, so it must be set before a sort starts.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.alimeeting.uisdk.model.Participant
import java.util.Comparator

internal class FocusParticipantComparator : Comparator<Participant> {
    /**
     * When null, or no participant has this userId, the focus checks never decide the order.
     */
    var focusUserId: String? = null

    override fun compare(o1: Participant?, o2: Participant?): Int {
        if (o1 == o2) {
            return 0
        }
        // non-null participants come first
        if (o1 == null) {
            return 1
        } else if (o2 == null) {
            return -1
        }
        if (TextUtils.equals(o1.userId, focusUserId)) {
            MeetingLog.logDebug(this, "ParticipantComparator", o1.id + "-" + o1.userId + " focus")
            return -1
        }
        if (TextUtils.equals(o2.userId, focusUserId)) {
            MeetingLog.logDebug(this, "ParticipantComparator", o2.id + "-" + o2.userId + " focus")
            return 1
        }
        // sharing screen first
        if (o1.isScreenSharing && !o1.isPublisher && !(o2.isScreenSharing && !o2.isPublisher)) {
            return -1
        }
        if (o2.isScreenSharing && !o2.isPublisher && !(o1.isScreenSharing && !o1.isPublisher)) {
            return 1
        }
        // publisher first
        if (o1.isPublisher == o2.isPublisher) {
            // Two participants in the same group are ordered by the hash of userId, so equal
            // hashes compare as 0.
            return o1.userId.hashCode().compareTo(o2.userId.hashCode())
        } else {
            return if (o1.isPublisher) {
                -1
            } else 1
        }
    }
}
