package unnamed

/** Menu ids that have no entry of their own in ChatMenusGenerator. */
object MenuIds {
    /** The first (top) menu entry named by server rules. */
    const val FIRST = 100
}
