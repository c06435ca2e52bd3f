/*
 * Supplies an optional sort order; SortableBase.sortByOrder treats null as -1.
 */
package unnamed;

public interface Orderable {
    Integer getOrder();
}
