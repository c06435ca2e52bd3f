/*
 * Holds a placeholder slot in an expand item view; its only action hides that view.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.taurus.home.navigator.itemview.NavigatorExpandItemView

internal class NavigatorExpandPlaceHolderViewHolder(itemView: NavigatorExpandItemView): RecyclerView.ViewHolder(itemView) {

    /**
     * Sets the view to GONE; nothing in this class makes it visible again.
     */
    fun hidePlaceholder() {
        (itemView as NavigatorExpandItemView).visibility = View.GONE
    }

    override fun toString(): String {
        return "NavigatorExpandPlaceHolderViewHolder{" +
                "itemView = " + itemView +
                ", adapterPosition = " + adapterPosition +
                '}'.toString()
    }
}
