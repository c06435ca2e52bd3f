/*
 * A null collection counts as empty, like one with no elements.
 */
package unnamed

object CollectionHelper {
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()
}
