/*
 * Orders processors by ascending mapped priority; equal priorities compare as 0 and keep their
 * incoming order under a stable sort.
 */
package unnamed

class PriorityComparator(private val tagPriorityMap: Map<String, Int>) : Comparator<IntentProcessor> {
    override fun compare(frontProcessor: IntentProcessor, backProcessor: IntentProcessor): Int {
        return compareValues(
            tagPriorityMap[frontProcessor.tag], tagPriorityMap[backProcessor.tag]
        )
    }
}
