package unnamed

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem

/**
 * 监听导航项的点击事件
 */
interface NavigatorItemClickListener {

    /**
     * 点击导航项时回调
     *
     * @param item 导航项
     */
    fun onItemClick(item: NavigatorItem)
}
