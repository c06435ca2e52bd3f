/*
 * Shows each item as one full-width CheckBox. A change of the box writes the item's checked flag
 * and then passes the whole list to the optional listener, which reads the flags. The items
 * themselves hold the selection, so the adapter keeps no state beyond the listener.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.CheckBox
import com.alibaba.taurus.uikit.widget.selector.MultiSelectItem

/** Check-box rows for a multi-select sheet; a tap flips the item's checked flag and reports the list. */
class MultiSelectAdapter(private val dataList: List<MultiSelectItem>) : RecyclerView.Adapter<MultiSelectAdapter.Holder>() {

    private var selectionChangeListener: SelectionChangeListener? = null

    fun setSelectionChangeListener(listener: SelectionChangeListener?) {
        selectionChangeListener = listener
    }

    /**
     * The holder's whole view is the CheckBox itself.
     */
    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val checkBox = CheckBox(parent.context)
        checkBox.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(checkBox)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = dataList[position]
        // The listener is cleared first. Otherwise setting isChecked on a recycled holder would
        // fire the listener of the item it showed before, writing this item's state into that item
        // and reporting a change that the user never made.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = item.desc
        holder.checkBox.isChecked = item.checked
        // A disabled box still shows its checked state.
        holder.checkBox.isEnabled = item.enable
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            item.checked = checked
            // The listener gets the full list, not just the changed item.
            selectionChangeListener?.onSelectionChanged(dataList)
        }
    }

    override fun getItemCount(): Int = dataList.size
}
