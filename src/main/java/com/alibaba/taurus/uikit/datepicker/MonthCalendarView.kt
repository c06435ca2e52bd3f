/*
 * Lays out a month as a fixed grid of 42 day cells. setCalendar builds one DayViewModel per cell,
 * marks today and the selected day, wraps the list in a MonthCalendarAdapter and installs it. When
 * the adapter reports a tap, the view moves the single selection flag to that cell, refreshes the
 * adapter and passes the cell's Calendar to onCalendarSelectListener.
 */
package com.alibaba.taurus.uikit.datepicker

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.GridView
import java.util.ArrayList
import java.util.Calendar
import unnamed.DayViewModel
import unnamed.MonthCalendarAdapter

class MonthCalendarView : GridView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    private var columnCount = 1
    private var rowCount = 1
    private var cellPadding = 1

    lateinit var monthCalendar: Calendar

    lateinit var todayCalendar: Calendar

    lateinit var curSelectCalendar: Calendar

    /**
     * Holds six weeks of seven days and is cleared and refilled on every setCalendar call.
     */
    private val dayViewModels = ArrayList<DayViewModel>(42)

    lateinit var monthCalendarAdapter: MonthCalendarAdapter

    var onCalendarSelectListener:OnCalendarSelectListener?=null

    private fun init() {
    }

    fun setCalendar(calendar: Calendar) {

        monthCalendar = calendar.clone() as Calendar
        // Moves to the first of the month; the other fields of the passed Calendar are kept.
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1)

        todayCalendar = Calendar.getInstance()
        // Cloned, so later changes to the caller's Calendar do not affect the grid.
        curSelectCalendar = calendar.clone() as Calendar

        val tempCalendar = monthCalendar.clone() as Calendar
        // Steps back to the Sunday on or before the first. (DAY_OF_WEEK + 6) % 7 gives 0 for
        // Sunday (1) and 6 for Saturday (7), so a month starting on Wednesday (4) moves back 3
        // days.
        tempCalendar.add(Calendar.DAY_OF_MONTH, -((monthCalendar.get(Calendar.DAY_OF_WEEK) + 6) % 7))

        dayViewModels.clear()
        for (i in 0 until 42) {
            val dateCal = tempCalendar.clone() as Calendar
            val isInMonth = tempCalendar[Calendar.MONTH] != monthCalendar[Calendar.MONTH]
            var isSelected = false
            var isCurrentDay = false

            val today_M = todayCalendar[Calendar.MONTH]
            val today_d = todayCalendar[Calendar.DATE]
            val temp_M = tempCalendar[Calendar.MONTH]
            val temp_d = tempCalendar[Calendar.DATE]


            // Today is matched on year, month and day of month.
            if (temp_M == today_M && tempCalendar[Calendar.YEAR] == todayCalendar[Calendar.YEAR]) {
                if (temp_d == today_d) {
                    isCurrentDay = true
                }
            }

            val cur_M = curSelectCalendar[Calendar.MONTH]
            val cur_d = curSelectCalendar[Calendar.DATE]

            if (temp_M == cur_M) {
                if (temp_d == cur_d) {
                    isSelected = true
                }
            }

            dayViewModels.add(DayViewModel(dateCal, isInMonth, isCurrentDay, isSelected))

            tempCalendar.add(Calendar.DATE, 1)
        }

        monthCalendarAdapter = MonthCalendarAdapter(dayViewModels)
        monthCalendarAdapter.listener = object : MonthCalendarAdapter.DateSelectionListener {
            // selectedDay is an index into dayViewModels, so it must lie in 0..41.
            override fun onDateSelected(selectedDay: Int) {

                // Clearing every flag first ensures that only the tapped cell is selected after
                // the next line.
                for (viewModel in dayViewModels){
                    viewModel.isSelected = false
                }

                dayViewModels[selectedDay].isSelected = true

                monthCalendarAdapter.notifyDataSetChanged()

                onCalendarSelectListener?.onCalendarSelected(dayViewModels[selectedDay].calendar)
            }
        }
        adapter = monthCalendarAdapter

        monthCalendarAdapter.notifyDataSetChanged()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    interface OnCalendarSelectListener {
        fun onCalendarSelected(calendar: Calendar)
    }
}
