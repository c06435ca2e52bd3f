/*
 * Binds one navigator item into a fixed item view in edit or browse mode, and attaches a drag
 * listener that highlights the item during drags. Title and icon follow the same rules as in the
 * expand holder. Edit mode shakes the icon and uses the item's background, while browse mode shows
 * badges and the selection colour.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils

import com.alibaba.taurus.R
import com.alibaba.taurus.home.navigator.itemview.NavigatorFixedItemView
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorMode

internal class NavigatorFixedItemViewHolder(itemView: NavigatorFixedItemView): RecyclerView.ViewHolder(itemView) {

    /**
     * Non-recyclable, so RecyclerView does not reuse this view for another item.
     */
    init {
        setIsRecyclable(false)
    }

    fun bindItem(item: InnerCombineNavigatorItem, mode: NavigatorMode) {
        Log.d(TAG, "onBind, item = $item, mode = $mode")

        val view = itemView as NavigatorFixedItemView
        view.nameView.text = TitleResolver.resolveTitle(item.tag.id, item.tag.name)
        // An iconUrl makes hookPoint or nav_default_bg the placeholder and error image for the
        // load; without one, that drawable is shown directly.
        if (item.tag.iconUrl != null) {
            if (item.hookPoint != null) {
                view.iconView.setPlaceHoldForeground(item.hookPoint)
                view.iconView.setErrorDrawable(item.hookPoint)
            } else {
                view.iconView.setPlaceHoldImageResId(R.drawable.nav_default_bg)
                view.iconView.setErrorImageResId(R.drawable.nav_default_bg)
            }
            view.iconView.setImageUrl(IconUtils.resolve(item.tag.iconUrl))
        } else {
            if (item.hookPoint != null) {
                view.iconView.setImageDrawable(item.hookPoint)
            } else {
                view.iconView.setImageResource(R.drawable.nav_default_bg)
            }
        }

        // 编辑态下隐藏删除按钮，iconView抖一下，设置编辑态背景
        if (NavigatorMode.EDIT === mode) {
            view.nameView.visibility = View.VISIBLE
            view.setBadge(0)
            // Unlike the expand holder, fixed items never show the delete button in either mode.
            view.deleteView.visibility = View.GONE
            if (view.iconView.animation == null) {
                val shakeAnim = AnimationUtils.loadAnimation(view.context, R.anim.expand_icon_shake_anim)
                view.iconView.startAnimation(shakeAnim)
            }
            // The edit background goes on content, not on the whole view, and is cleared again in
            // browse mode.
            view.content.background = item.background
        } else {
            view.deleteView.visibility = View.GONE
            view.setBadge(item.badgeNum)
            // 停止icon动画
            view.iconView.clearAnimation()
            //选中颜色
            if (item.isSelected) {
                view.nameView.setTextColor(view.resources.getColor(R.color.navigator_item_selected_name_color))
            } else {
                view.nameView.setTextColor(view.resources.getColor(R.color.taurusColorDark))
            }
            // 浏览态去掉背景
            view.content.background = null
            view.content.clearAnimation()
            if (NavigatorTaskPrefs.isEnabled(item.tag.id)) {
                view.setBadge("New")
            }
        }
        // 拖拽激活态
        view.setOnDragListener(NavigatorFixedDragListener(view))
    }

    override fun toString(): String {
        return "NavigatorFixedItemViewHolder{" +
                "itemView = " + itemView +
                ", adapterPosition = " + adapterPosition +
                '}'.toString()
    }

    companion object {

        private const val TAG = "FixedItemViewHolder"
    }
}
