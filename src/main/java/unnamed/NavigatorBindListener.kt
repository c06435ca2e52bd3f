package unnamed

import android.support.v7.widget.RecyclerView

import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem

/**
 * 监听 ViewHolder 的绑定回调
 */
interface NavigatorBindListener {

    /**
     * 绑定内容项回调
     *
     * @param holder ViewHolder 实例
     * @param item   导航项
     */
    fun onBindItem(holder: RecyclerView.ViewHolder, item: NavigatorItem)
}
