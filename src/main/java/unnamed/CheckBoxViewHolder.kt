/*
 * Row holder whose checkbox mirrors args.isChecked on each bind.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox

class CheckBoxViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val checkBox: CheckBox

    init {
        checkBox = itemView.findViewById(R.id.checkbox)
        itemView.isClickable = true
        itemView.isFocusable = true
        // The checkbox takes no clicks or focus, so taps reach the clickable item view and its
        // state changes only through bind.
        checkBox.isClickable = false
        checkBox.isFocusable = false
    }

    fun bind(args: GroupAtArgs) {
        checkBox.isChecked = args.isChecked
    }
}
