/*
 * Feeds a month grid in which the first seven cells are header cells and the rest are day cells
 * backed by the view models, offset by seven. Tapping a day cell reports its view-model index to
 * the listener and flips the cell's selected state. Each getView call inflates a new view.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.alibaba.taurus.uikit.datepicker.MonthCalendarItemHeader
import com.alibaba.taurus.uikit.datepicker.MonthCalendarItemView

class MonthCalendarAdapter(private var viewModels: MutableList<DayViewModel>) :
    BaseAdapter() {

    var listener: DateSelectionListener? = null

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Positions 0 to 6 form row 0 and get TYPE_INDICATOR; for example, position 9 is row 1, so it
     * gets TYPE_ITEM and shows viewModels[2].
     */
    override fun getItemViewType(position: Int): Int {
        var rowIndex = position / 7
        if (rowIndex != 0) {
            return TYPE_ITEM
        }
        return TYPE_INDICATOR
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getCount(): Int {
        // Seven header cells come before the view models, so 30 models give 37 cells.
        return viewModels.size + 7
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var itemView: View
        if ((getItemViewType(position) == TYPE_INDICATOR)) {
            itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_month_calendar_indicator, parent, false)
            (itemView as MonthCalendarItemHeader).setDay(position)

        } else {
            itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_month_calendar, parent, false)
            (itemView as MonthCalendarItemView).setViewModel(viewModels[position - 7])
            (itemView as MonthCalendarItemView).setOnClickListener({
                listener?.onDateSelected(position - 7)
                (itemView as MonthCalendarItemView).isSelected = !((itemView as MonthCalendarItemView).isSelected)
            })
        }
        return itemView
    }

    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_INDICATOR = 0
    }

    interface DateSelectionListener {
        fun onDateSelected(position: Int)
    }
}
