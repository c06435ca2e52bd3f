/*
 * Row holder for the @all entry of a list. The item view is made clickable and focusable. bind
 * formats the count of unselected members into the label and sets the icon glyph each time it
 * runs.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView

class AtAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val atAllText: TextView

    init {
        atAllText = itemView.findViewById(R.id.tv_at_all)
        itemView.isClickable = true
        itemView.isFocusable = true
    }

    fun bind(args: GroupAtArgs) {
        atAllText.text = AppContextProvider.getContext().getString(R.string.at_all_format, countActive(args))
        itemView.findViewById<DtIconFontTextView>(R.id.if_at_icon)
                .setText(R.string.icon_atall_fill)
    }


    /**
     * 获取可@对象数
     */
    private fun countActive(args: GroupAtArgs): Int {
        var count = 0
        for (item in args.members) {
            // Only members whose isSelected is false are counted. For example, 5 members with 2
            // selected gives 3, and an empty list gives 0.
            if (!item.isSelected) {
                count++
            }
        }
        return count
    }

}
