/*
 * Binds an add entry with a fixed add label, add icon and icon background, using no item data, so
 * every bind gives the same look.
 */
package unnamed

import android.support.v7.widget.RecyclerView

import com.alibaba.taurus.R
import com.alibaba.taurus.home.navigator.itemview.NavigatorExpandItemView

internal class NavigatorExpandAddViewHolder(itemView: NavigatorExpandItemView): RecyclerView.ViewHolder(itemView) {

    fun bindAddItem() {
        // The cast holds because the constructor only accepts a NavigatorExpandItemView.
        val view = itemView as NavigatorExpandItemView
        view.nameView.setText(view.context.getText(R.string.add))
        view.iconView.setImageResource(R.drawable.ic_add)
        view.iconView.setBackgroundResource(R.drawable.bg_navigator_add_item)
    }

    override fun toString(): String {
        return "NavigatorExpandAddItemViewHolder{" +
                "itemView = " + itemView +
                ", adapterPosition = " + adapterPosition +
                '}'.toString()
    }
}
