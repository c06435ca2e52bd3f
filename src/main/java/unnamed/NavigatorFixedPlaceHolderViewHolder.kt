/*
 * Holds a placeholder slot in a fixed item view; its only action hides that view.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.taurus.home.navigator.itemview.NavigatorFixedItemView

internal class NavigatorFixedPlaceHolderViewHolder(itemView: NavigatorFixedItemView): RecyclerView.ViewHolder(itemView) {

    /**
     * Sets the view to GONE; nothing in this class makes it visible again.
     */
    fun hidePlaceholder() {
        (itemView as NavigatorFixedItemView).visibility = View.GONE
    }

    override fun toString(): String {
        return "NavigatorFixedItemPlaceHolderViewHolder{" +
                "itemView = " + itemView +
                ", adapterPosition = " + adapterPosition +
                '}'.toString()
    }
}
