/*
 * Small helpers for converting between navigator item wrappers and looking them up.
 */
package unnamed

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem

/**
 * Returns the first item with that id, or null when none matches.
 */
fun List<InnerCombineNavigatorItem>.getById(id:String) = firstOrNull { it.item.id == id }

fun InnerCombineNavigatorItem.toNavigatorAdapterItemVO(position: Int) = NavigatorAdapterItemVO(this, position)

fun NavigatorItem.toInnerNavigatorItem() = InnerCombineNavigatorItem(this)
