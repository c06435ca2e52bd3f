/*
 * Holds one navigator entry with the display state drawn for it: icon, background, badge count and
 * selection. All five values take part in equality and hashing.
 */
package unnamed

import android.graphics.drawable.Drawable

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem

//icon  background  数量  选中
class InnerCombineNavigatorItem(
    val item: NavigatorItem,
    var iconDrawable: Drawable? = null,
    var background: Drawable? = null,
    var badgeNum: Int? = null,
    var selected: Boolean = false) {
    /**
     * tag, hookPoint and isSelected are read-only aliases of item, iconDrawable and selected.
     */
    val tag: NavigatorItem get() = item
    val hookPoint: Drawable? get() = iconDrawable
    val isSelected: Boolean get() = selected

    override fun toString(): String {
        return "InnerCombineNavigatorItem { item = $item, iconDrawable = $iconDrawable, background = $background, badgeNum = $badgeNum, selected = $selected}"
    }

    /**
     * The vars are compared too, so mutating an item, as NavigatorItemStyler does, changes whether
     * it equals another and changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is InnerCombineNavigatorItem
                && this.item == other.item
                && this.iconDrawable == other.iconDrawable
                && this.background == other.background
                && this.badgeNum == other.badgeNum
                && this.selected == other.selected
    }

    /**
     * Null fields hash as 0 and selected as 1 or 0, following the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + (iconDrawable?.hashCode() ?: 0)
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (badgeNum?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }
}
