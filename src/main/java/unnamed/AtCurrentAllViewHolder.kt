/*
 * Binds an at-current-all row: a localized label followed by the count of unselected members in
 * parentheses. The icon glyph is set as well when the icon-font switch is on.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

class AtCurrentAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val atCurrentAllText: TextView = itemView.findViewById(R.id.tv_at_current_all)

    init {
        itemView.isClickable = true
        itemView.isFocusable = true
    }

    fun bind(args: GroupAtArgs) {
        // With 3 unselected members this gives the label plus " (3)", and a count of zero still
        // shows " (0)".
        atCurrentAllText.text = StringUtils.concat(
            AppContextProvider.getContext().getString(R.string.dt_at_current_all),
            " (", countMembers(args), ")"
        )
        if (ChatSwitches.isAtAllIconFontEnabled()) {
            itemView.findViewById<TextView>(R.id.if_at_icon).text =
                AppContextProvider.getContext().getString(R.string.icon_atall_fill)
        }
    }

    private fun countMembers(args: GroupAtArgs): Int {
        return args.getMembers().count { !it.isSelected }
    }
}
