/*
 * Binds one navigator item into an expand item view in either edit or browse mode. The title is
 * resolved from the tag id and name, and the icon comes from a URL or a local drawable. The mode
 * decides the delete button, badge, animation and name styling.
 */
package unnamed

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils

import com.alibaba.taurus.R
import com.alibaba.taurus.home.navigator.itemview.NavigatorExpandItemView
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorMode

internal class NavigatorExpandItemViewHolder(itemView: NavigatorExpandItemView): RecyclerView.ViewHolder(itemView) {

    /**
     * Marks the holder non-recyclable, so RecyclerView does not reuse this view, with its running
     * shake animation, for another item.
     */
    init {
        setIsRecyclable(false)
    }

    @SuppressLint("LongLogTag")
    fun bindItem(item: InnerCombineNavigatorItem, mode: NavigatorMode) {
        Log.d(TAG, "onBind, item = $item, mode = $mode")

        val view = itemView as NavigatorExpandItemView
        view.nameView.text = TitleResolver.resolveTitle(item.tag.id, item.tag.name)
        // With an iconUrl, hookPoint (or nav_default_bg when hookPoint is null) serves only as the
        // placeholder and error image for the URL load. Without an iconUrl, that drawable is shown
        // directly; for example, no URL and no hookPoint gives nav_default_bg.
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
        // 编辑态下显示可删除item上的删除按钮，iconView抖一下
        if (NavigatorMode.EDIT === mode) {
            view.nameView.visibility = View.VISIBLE
            view.setBadge(0)
            view.deleteView.visibility = if (item.tag.deletable) View.VISIBLE else View.GONE
            // Starts the shake only if no animation is attached, so rebinding in edit mode does
            // not restart it.
            if (view.iconView.animation == null) {
                val shakeAnim = AnimationUtils.loadAnimation(view.context, R.anim.expand_icon_shake_anim)
                view.iconView.startAnimation(shakeAnim)
            }
            view.background = null
        } else {
            view.deleteView.visibility = View.GONE
            // The badge count comes from the item, but the New badge below is set over it when the
            // tag's task pref is on.
            view.setBadge(item.badgeNum)
            // 停止icon动画
            view.iconView.clearAnimation()
            // Both colour and fake bold are set on every bind because the paint keeps its state.
            // Selected items get the selected colour in bold, and other items get taurusColorDark
            // with bold turned off.
            if (item.isSelected) {
                view.nameView.setTextColor(view.resources.getColor(R.color.navigator_item_selected_name_color))
                view.nameView.paint.isFakeBoldText = true
            } else {
                view.nameView.setTextColor(view.resources.getColor(R.color.taurusColorDark))
                view.nameView.paint.isFakeBoldText = false
            }
            // 浏览态去掉背景
            view.iconView.clearAnimation()
            view.background = null
            if (NavigatorTaskPrefs.isEnabled(item.tag.id)) {
                view.setBadge("New")
            }
        }
    }

    override fun toString(): String {
        return "NavigatorExpandItemViewHolder{" +
                "itemView = " + itemView +
                ", adapterPosition = " + adapterPosition +
                '}'.toString()
    }

    companion object {

        private const val TAG = "NavigatorExpandItemViewHolder"
    }
}
