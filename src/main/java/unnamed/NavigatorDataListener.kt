/*
 * Declares listeners for navigator data: a reset, plus three kinds of change that each carry the
 * removed and added items.
 */
package unnamed

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem

interface NavigatorDataListener {

    fun onReset()

    fun onItemMoved(item: NavigatorItem, removeItems: List<NavigatorItem>, addItems: List<NavigatorItem>)

    fun onListChanged(removeItems: List<NavigatorItem>, addItems: List<NavigatorItem>)

    fun onDataChanged(removeItems: List<NavigatorItem>, addItems: List<NavigatorItem>)
}
