package unnamed

/** Filters a panel's items; updateEnabled switches the filter by the panel's input (e.g. the conversation). */
interface MenuItemFilter<I, T> {
    fun accepts(input: T): Boolean

    fun updateEnabled(input: I)
}
