/*
 * Holder for rows that ignore taps and focus and have nothing to bind.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

class UnselectableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.isClickable = false
        itemView.isFocusable = false
    }
}
