/*
 * Draws one day cell of the month grid. setViewModel stores a DayViewModel and at once copies its
 * day number and flags onto the inner TextView.
 */
package com.alibaba.taurus.uikit.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import java.util.Calendar
import unnamed.DayViewModel
import unnamed.R

class MonthCalendarItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var viewModel:DayViewModel

    private val dayText:TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.content_item_month_calendar, this)
        dayText = findViewById(R.id.item_calendar) as TextView
    }

    fun setViewModel(viewModel: DayViewModel){
        this.viewModel = viewModel
        refreshViews()
    }

    /**
     * The flags become view states that the layout's state lists can style: selected stays
     * selected, other-month days are disabled, and today shows as activated. This needs viewModel
     * to be set first, since it is lateinit.
     */
    private fun refreshViews(){
        dayText.text = viewModel.calendar.get(Calendar.DAY_OF_MONTH).toString()
        dayText.isSelected = viewModel.isSelected
        dayText.isEnabled = !viewModel.isOtherMonth
        dayText.isActivated = viewModel.isToday
    }
}
