// Stand-in for the contact pages' analytics tracker: records the tracked points.
package unnamed

object ContactTracker {
    val points = ArrayList<String>()

    @JvmStatic
    fun track(point: String) {
        points.add(point)
    }
}
