package unnamed

import java.util.Calendar

/** One day cell of the month grid: its date and the flags the cell is styled by. */
class DayViewModel(val calendar: Calendar, val isOtherMonth: Boolean, val isToday: Boolean, var isSelected: Boolean)
