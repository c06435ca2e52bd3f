/*
 * Orders participant items for display. The type's enum ordinal decides first, and having a stream
 * only breaks ties within a type. Two same-type items that both have streams compare equal, so a
 * stable sort keeps their order.
 */
package unnamed

import java.util.Comparator

internal class StreamComparator : Comparator<ParticipantItem> {

    override fun compare(o1: ParticipantItem?, o2: ParticipantItem?): Int {
        // Equal items, including two nulls, return 0 before the null checks.
        if (o1 == o2) {
            return 0
        }
        // non-null items come first
        if (o1 == null) {
            return 1
        } else if (o2 == null) {
            return -1
        }

        // higher type first, then items that have a stream
        if (o1.type.ordinal > o2.type.ordinal) {
            return -1
        } else if (o1.type.ordinal < o2.type.ordinal) {
            return 1
        }
        if (o1.stream != null && o2.stream == null) {
            return -1
        }
        if (o1.stream == null && o2.stream != null) {
            return 1
        }
        return 0
    }
}
