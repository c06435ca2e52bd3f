/*
 * A weekday header cell that inflates its indicator layout into itself and shows the label chosen
 * by setDay.
 */
package com.alibaba.taurus.uikit.datepicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import unnamed.R

class MonthCalendarItemHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val header: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.content_item_month_calendar_indicator, this)
        header = findViewById(R.id.item_calendar_header) as TextView
    }

    companion object {

        /**
         * Keys run from 0 for Sunday to 6 for Saturday, which is one below Calendar's 1-based
         * DAY_OF_WEEK constants.
         */
        private val DAY_INDICATORS = mapOf(
                0 to R.string.calendar_picker_sunday_indicator,
                1 to R.string.calendar_picker_monday_indicator,
                2 to R.string.calendar_picker_tuesday_indicator,
                3 to R.string.calendar_picker_wednesday_indicator,
                4 to R.string.calendar_picker_thursday_indicator,
                5 to R.string.calendar_picker_friday_indicator,
                6 to R.string.calendar_picker_saturday_indicator
        )
    }

    /**
     * A number outside 0..6 finds no entry and leaves the current text unchanged.
     */
    fun setDay(dayOfWeek:Int){
        DAY_INDICATORS[dayOfWeek]?.let {
            header.text = context.getText(it)
        }
    }
}
