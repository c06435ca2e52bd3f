package unnamed

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem

/**
 * 监听导航项添加或删除
 */
interface NavigatorItemListener {

    /**
     * 导航项添加时回调
     *
     * @param item 导航项
     */
    fun onItemAdded(item: NavigatorItem)

    /**
     * 导航项删除时回调
     *
     * @param item 导航项
     */
    fun onItemRemoved(item: NavigatorItem)
}
