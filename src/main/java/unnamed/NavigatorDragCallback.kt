package unnamed

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem

/**
 * 移动请求的回调。
 */
interface NavigatorDragCallback {

    /**
     * 回调方法
     *
     * @param item        被拖移的导航项
     * @param oldPosition 导航项原本的位置
     * @param newPosition 导航项拖移操作导致的新位置或试图拖移的目标位置
     * @param fixData     移动后新的固定区导航项列表
     * @param floatData   移动后新的浮动区导航项列表
     * @param callback    回调
     */
    fun onMoveRequested(item: NavigatorItem, oldPosition: NavigatorItemPosition,
                        newPosition: NavigatorItemPosition, fixData: List<NavigatorItem>,
                        floatData: List<NavigatorItem>, callback: (Boolean) -> Unit)
}
