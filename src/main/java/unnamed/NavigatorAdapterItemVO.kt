package unnamed

/** One row of the navigator edit adapter: the item and its adapter position. */
data class NavigatorAdapterItemVO(val item: InnerCombineNavigatorItem, val position: Int)
