/*
 * Fills in the icon and background drawables for a navigator item, chosen by the wrapped item's
 * id.
 */
package unnamed

import android.content.Context

import com.alibaba.taurus.R

class NavigatorItemStyler {
    /**
     * The item is changed in place and the same instance is returned, so the caller's reference
     * already shows the new drawables. "work" and "conversationList" get the fixed-item
     * background. The other listed ids get the normal one.
     */
    fun applyStyle(context: Context, item: InnerCombineNavigatorItem):
            InnerCombineNavigatorItem {
        when (item.item.id) {
            "work" -> {
                item.iconDrawable = context.getDrawable(R.drawable.ic_work)
                item.background = context.getDrawable(R.drawable.bg_fixed_navigator_fixed_item)
            }
            "conversationList" -> {
                item.iconDrawable = context.getDrawable(R.drawable.ic_message)
                item.background = context.getDrawable(R.drawable.bg_fixed_navigator_fixed_item)
            }
            "contact" -> {
                item.iconDrawable = context.getDrawable(R.drawable.ic_contacts)
                item.background = context.getDrawable(R.drawable.bg_fixed_navigator_normal_item)
            }
            "schedule" -> {
                item.iconDrawable = context.getDrawable(R.drawable.ic_todo)
                item.background = context.getDrawable(R.drawable.bg_fixed_navigator_normal_item)
            }
            "cloudDisk" -> {
                item.iconDrawable = context.getDrawable(R.drawable.ic_space)
                item.background = context.getDrawable(R.drawable.bg_fixed_navigator_normal_item)
            }
            "mine" -> {
                item.iconDrawable = context.getDrawable(R.drawable.ic_mine)
                item.background = context.getDrawable(R.drawable.bg_fixed_navigator_normal_item)
            }
            "mail" -> {
                item.iconDrawable = context.getDrawable(R.drawable.ic_mail)
                item.background = context.getDrawable(R.drawable.bg_fixed_navigator_normal_item)
            }
            "meeting"->{
                item.iconDrawable = context.getDrawable(R.drawable.ic_meet)
                item.background = context.getDrawable(R.drawable.bg_fixed_navigator_normal_item)
            }
            else -> {
                item.background = context.getDrawable(R.drawable.bg_fixed_navigator_normal_item)
            }
        }

        return item
    }

    /**
     * Every item is currently shown, whatever its state.
     */
    fun shouldShow(item: InnerCombineNavigatorItem): Boolean {
        return true
    }
}
