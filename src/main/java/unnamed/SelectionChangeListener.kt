/*
 * Receives the list of multi-select items when a selection changes.
 */
package unnamed

import com.alibaba.taurus.uikit.widget.selector.MultiSelectItem

interface SelectionChangeListener {
    fun onSelectionChanged(dataList: List<MultiSelectItem>)
}
