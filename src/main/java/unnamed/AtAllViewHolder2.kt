/*
 * Binds an at-all row in a list of members. It fills a format string with the number of members
 * not yet selected. When the icon-font switch is on, it also sets the icon glyph.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

class AtAllViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val atAllText: TextView = itemView.findViewById(R.id.tv_at_all)

    init {
        itemView.isClickable = true
        itemView.isFocusable = true
    }

    fun bind(args: GroupAtArgs) {
        atAllText.text = AppContextProvider.getContext().getString(
            R.string.at_all_format,
            countMembers(args)
        )
        if (ChatSwitches.isAtAllIconFontEnabled()) {
            itemView.findViewById<TextView>(R.id.if_at_icon).text =
                AppContextProvider.getContext().getString(R.string.icon_atall_fill)
        }
    }

    private fun countMembers(args: GroupAtArgs): Int {
        // Counts members whose isSelected is false, so 5 members with 2 selected gives 3.
        return args.getMembers().count { !it.isSelected }
    }
}
