/*
 * Identifies a slot in the navigator by a level and an index. Two positions are equal exactly when
 * both match.
 */
package unnamed

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItemPositionLevel

class NavigatorItemPosition(val level: NavigatorItemPositionLevel, val index: Int) {
    override fun toString(): String {
        return "NavigatorItemPosition{level = $level, index = $index}"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any other type in one step.
        if (javaClass != other?.javaClass) return false

        other as NavigatorItemPosition

        if (level != other.level) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = level.hashCode()
        // For example, level hash h and index 2 give 31 * h + 2.
        result = 31 * result + index
        return result
    }
}
