/*
 * Pairs a navigation item with its section and index so that two entries count as equal only when
 * both the item and its position match.
 */
package unnamed

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem

/**
 * Define the combined item.
 */
class NavigatorCombineItemData(val item: NavigatorItem, val position: NavigatorItemPosition) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NavigatorCombineItemData

        if (item != other.item) return false
        if (position != other.position) return false

        return true
    }

    /**
     * Combines the same two fields as equals, so equal entries hash alike.
     */
    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "NavigatorCombineItemData(item=$item, position=$position)"
    }
}
