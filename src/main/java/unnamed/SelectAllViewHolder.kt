package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox

/** The "select all" header row: its box shows whether all members are checked. */
class SelectAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val checkBox: CheckBox = itemView.findViewById(R.id.checkbox)

    fun bind(args: GroupAtArgs) {
        checkBox.isChecked = args.isChecked
    }
}
