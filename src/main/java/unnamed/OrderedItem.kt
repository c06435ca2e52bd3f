package unnamed

/**
 * An item placed in a list by [order]; lower orders come first.
 */
interface OrderedItem {
    val order: Int
}
