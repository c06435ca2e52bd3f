/*
 * Sorts hosts before other participants by comparing isHost in reverse; any element that is not a
 * Participant fails the cast.
 */
package unnamed

import com.alibaba.alimeeting.uisdk.model.Participant

/**
 * 参会人员排序比较器
 * 主持人排在前面
 */
class ParticipantComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as Participant).isHost, (o1 as Participant).isHost)
    }

}
