/*
 * Converts server navigation beans into view data, then into items, processor models and
 * position-tagged lists for display. Data flows bean to NavigatorData, whose fixed and expanded
 * lists are mapped item by item; fixed entries always come before expanded ones in every combined
 * list. A comparison helper checks two NavigatorData values section by section.
 */
package unnamed

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItemPositionLevel
import com.alibaba.taurus.home.server.bean.NavigatorBean
import com.alibaba.taurus.home.server.bean.NavigatorItemBean
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData

/**
 * Returns a combined list of navigation items.
 */
fun NavigatorData.toNavigatorCombineItemDataList(): List<NavigatorCombineItemData> {
    val result = mutableListOf<NavigatorCombineItemData>()
    // Each section keeps its own counter, so indexes restart at 0: two fixed and three expanded
    // items give FIXED 0, 1 and EXPAND 0, 1, 2.
    var fixedCnt = 0
    var expandCnt = 0
    fixedData.forEach {
        val navigatorItem = it.toNavigatorItem()
        val position = NavigatorItemPosition(NavigatorItemPositionLevel.FIXED, fixedCnt++)
        result.add(NavigatorCombineItemData(navigatorItem, position))
    }
    expandData.forEach {
        val navigatorItem = it.toNavigatorItem()
        val position = NavigatorItemPosition(NavigatorItemPositionLevel.EXPAND, expandCnt++)
        result.add(NavigatorCombineItemData(navigatorItem, position))
    }
    return result
}

/**
 * Returns whether item order is different from argument [other]
 */
fun NavigatorData.isItemOrderDiffWith(other: NavigatorData): Boolean {
    // Different section sizes report a difference at once; with equal sizes, items are compared
    // pairwise by equals, so a changed item reports true as well as a reordering.
    if (fixedData.size == other.fixedData.size && expandData.size == other.expandData.size) {
        for (i in 0 until fixedData.size) {
            if (fixedData[i] != other.fixedData[i]) {
                return true
            }
        }
        for (i in 0 until expandData.size) {
            if (expandData[i] != other.expandData[i]) {
                return true
            }
        }
        return false
    } else {
        return true
    }
}

/**
 * Flattens both sections into one list, fixed first, without any position information.
 */
fun NavigatorData.toNavigatorItemDataList(): List<NavigatorItemData> {
    val result = mutableListOf<NavigatorItemData>()
    result.addAll(fixedData)
    result.addAll(expandData)
    return result
}
/**
 * Converts the receiver into a navigation item
 */
fun NavigatorItemData.toNavigatorItem(): NavigatorItem {
    // Keeps only the display and editing fields; type, url, app id and the VPN and selection flags
    // are left for the processor model.
    return NavigatorItem(
            id,
            name,
            iconUrl,
            deletable,
            deletableFromMainTab,
            enableMoveToDefaultNavigation,
            enableMoveToExtendsNavigation)
}

/**
 * Converts the receiver into a navigation processor model.
 */
fun NavigatorItemData.toNavigatorProcessorModel(): NavigatorProcessorModel {
    return NavigatorProcessorModel(id, type, name, url, appId, needVPN, enableShowNav, defaultSelected)
}

/**
 * Converts the receiver into navigation item data.
 */
fun NavigatorItemBean.toNavigatorItemData(): NavigatorItemData {
    // The icon URL is set only when the icon value is convertible, otherwise it stays null.
    val iconName = if (IconUtils.isConvertible(itemIcon)) {
        IconUtils.toIconUrl(itemIcon)
    } else {
        null
    }
    return NavigatorItemData(id,
            itemName,
            openSchema?.schemaType ?: "",
            iconName,
            enableDelete,
            deletableFromMainTab,
            openSchema?.schema?.url,
            openSchema?.schema?.appId,
            needVPN = (needVpn == 1),
            enableShowNav = enableShowNav,
            defaultSelected = defaultSelected,
            enableMoveToDefaultNavigation = enableMoveToDefaultNavigation,
            enableMoveToExtendsNavigation = enableMoveToExtendsNavigation
    )
}

/**
 * Converts the receiver into navigation data.
 */
fun NavigatorBean.toNavigatorData(): NavigatorData {
    // A null list from the server becomes an empty list, so NavigatorData always receives two
    // non-null sections.
    val convertedFixedData = defaultNavigationItems?.map { it.toNavigatorItemData() }?: listOf()
    val convertedFreeData = extendNavigationItems?.map { it.toNavigatorItemData()}?: listOf()
    return NavigatorData(convertedFixedData, convertedFreeData, forceReplace, hintMsg)
}
