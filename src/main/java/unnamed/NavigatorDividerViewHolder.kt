/*
 * Binds a divider row that shows the count of fixed items against a given maximum, and shows its
 * indicator only in edit mode.
 */
package unnamed

import android.support.v7.widget.RecyclerView
import android.view.View

import com.alibaba.taurus.R
import com.alibaba.taurus.home.navigator.itemview.NavigatorDividerItemView
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorItem
import com.alibaba.taurus.home.navigator.viewmodel.NavigatorMode

internal class NavigatorDividerViewHolder(itemView: NavigatorDividerItemView): RecyclerView.ViewHolder(itemView) {

    fun bindCounts(fixedData: List<NavigatorItem>, mode: NavigatorMode, numMax: Int) {
        val view = itemView as NavigatorDividerItemView
        if (NavigatorMode.EDIT === mode) {
            view.indicator.visibility = View.VISIBLE
        } else {
            view.indicator.visibility = View.GONE
        }
        view.currentNum.setText(fixedData.size.toString())
        // The count is drawn in the _65 colour while it is below the maximum and in the _40 colour
        // once it reaches or passes it; for example, 5 of 8 uses _65 and 8 of 8 uses _40.
        view.currentNum.setTextColor(view.resources.getColor(if (fixedData.size < numMax) R.color.taurus_standard_color_black_transparent_65 else R.color.taurus_standard_color_black_transparent_40))
        view.maxNum.setText(numMax.toString())
    }

    override fun toString(): String {
        return "NavigatorDividerViewHolder{" +
                "itemView = " + itemView +
                ", adapterPosition = " + adapterPosition +
                '}'.toString()
    }
}
