package unnamed

/** An extension point whose default (empty) implementation says so. */
interface Emptiable {
    fun isEmpty(): Boolean
}
