/*
 * Equality and hash depend only on menuId, so two items with the same id but different icons or
 * names count as equal.
 */
package unnamed

class MenuItem3(val menuId: Int, var menuIconFontResourceId: Int, var menuName: String) {
    override fun hashCode(): Int {
        return menuId
    }

    override fun equals(other: Any?): Boolean {
        if(other == null) {
            return false
        }
        if(other is MenuItem3 && other.menuId == this.menuId) {
            return true
        }
        return super.equals(other)
    }
}
