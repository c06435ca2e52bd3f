/*
 * Opens date pickers and calendar choosers as dialogs and turns each pick into a callback value.
 * Each method builds a picker from a preset value, wraps the caller's listener in an adapter, and
 * shows the picker. The adapter does nothing when no listener was given, and for calendar choosers
 * it also does nothing when the result is null. Picked days are cut to local midnight by
 * TimeUtils.toDayStart, and each result carries a short UTC offset string taken from the default
 * time zone at the moment of the pick.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.alibaba.taurus.uikit.widget.calendarview.CalendarChooser;
import com.alibaba.taurus.uikit.widget.calendarview.ChooserMode;
import com.alibaba.taurus.uikit.widget.picker.timepicker.PickerOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateChooserDialogs {
    /**
     * The caller's listener goes straight to the picker, so the Date it receives is not cut to day
     * start. A null date becomes a null Calendar through DateUtils.toCalendar. Compared with
     * showDayPicker, only the second and third of the six setType flags differ.
     */
    public static void showDateChooser(Context context, Date date, final DateSelectListener listener) {
        new DatePickerBuilder(context, listener)
                .setType(new boolean[]{true, false, false, true, true, false})
                .setCyclic(false)
                .setDialog(true)
                .setDate(DateUtils.toCalendar(date))
                .build()
                .show();
    }

    public static void showDayPicker(Context context, long timeInMillis, final TimeSelectListener listener) {
        Calendar selectedDate = Calendar.getInstance();
        // A zero or negative time means there is no preset, so the picker opens at the current
        // moment.
        if (timeInMillis > 0) {
            selectedDate.setTimeInMillis(timeInMillis);
        }
        DateSelectListener dateSelectListener = new DateSelectListener() {
            @Override
            public void onDateSelected(Date date, View v) {
                if (listener != null) {
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTimeInMillis(date.getTime());
                    // Local midnight of the chosen day.
                    long time = TimeUtils.toDayStart(selectedDate.getTimeInMillis());
                    // Pattern Z gives a sign and four digits, and the first three characters keep
                    // the sign and the hours: +0800 becomes +08, and -0930 becomes -09. The offset
                    // comes from the current instant, not from the chosen date.
                    String currentTimeZone = (new SimpleDateFormat("Z")).format(new Date()).substring(0, 3);
                    listener.onTimeSelected(time, currentTimeZone);
                }
            }
        };
        new DatePickerBuilder(context, dateSelectListener)
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabelCentered(true)
                .setChainStyle(PickerOptions.ChainStyle.PACKED)
                .setDate(selectedDate)
                .setDialog(true)
                .build()
                .show();
    }

    public static void showDayChooser(Context context, long timeInMillis, final TimeSelectListener listener) {
        Calendar selectedDate = null;
        if (timeInMillis > 0) {
            selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(timeInMillis);
        } else {
            selectedDate = Calendar.getInstance();
        }
        // The preset calendar itself serves as the current date, so the chooser opens on the
        // preset day. No minimum date is set.
        Calendar startDate = selectedDate;
        Calendar endDate = Calendar.getInstance();
        // The last selectable day is 1000 days after today, counted from now and not from the
        // preset.
        endDate.add(Calendar.DAY_OF_MONTH, 1000);
        ChooserListener dateSelectListener = new ChooserListener() {
            @Override
            public void onChosen(ChooserResult calendarResult) {
                if (listener != null) {
                    if (calendarResult != null) {
                        // Only the date of the result is kept; any time of day in it is cut to
                        // local midnight.
                        long time = TimeUtils.toDayStart(calendarResult.getDate().getTimeInMillis());
                        String sdf = (new SimpleDateFormat("Z")).format(new Date()).substring(0, 3);
                        listener.onTimeSelected(time, sdf);
                    }
                }
            }
        };
        new CalendarChooser.Builder(context)
                .setMode(ChooserMode.DAY)
                .setCurrentDate(startDate)
                .setMaxDate(endDate)
                .setFontSize(15)
                .setDateFormat(new SimpleDateFormat("yyyy-MM-dd"))
                .setListener(dateSelectListener)
                .build()
                .show();
    }

    public static void showHalfDayChooser(Context context, long timeInMillis, final TimeSelectListener listener) {
        Calendar selectedDate = null;
        if (timeInMillis > 0) {
            selectedDate = Calendar.getInstance();
            selectedDate.setTimeInMillis(timeInMillis);
        } else {
            selectedDate = Calendar.getInstance();
        }
        Calendar startDate = selectedDate;
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.DAY_OF_MONTH, 1000);
        ChooserListener dateSelectListener = new ChooserListener() {
            @Override
            public void onChosen(ChooserResult calendarResult) {
                if (listener != null) {
                    if (calendarResult != null) {
                        long time = TimeUtils.toDayStart(calendarResult.getDate().getTimeInMillis());
                        // An afternoon pick moves the value from midnight to noon, because
                        // 43,200,000 ms is 12 h; a day starting at 00:00 therefore reports 12:00
                        // of that day.
                        if (calendarResult.isAfternoon()) {
                            time = time + 43200000;
                        }
                        String sdf = (new SimpleDateFormat("Z")).format(new Date()).substring(0, 3);
                        listener.onTimeSelected(time, sdf);
                    }
                }
            }
        };
        new CalendarChooser.Builder(context)
                .setMode(ChooserMode.HALF_DAY)
                .setCurrentDate(startDate)
                .setMaxDate(endDate)
                .setFontSize(15)
                .setDateFormat(new SimpleDateFormat("yyyy-MM-dd"))
                .setListener(dateSelectListener)
                .build()
                .show();
    }

    public static void showDateRangeChooser(Context context, long startTimeInMillis, long endTimeInMillis, final RangeSelectListener listener) {
        Calendar selectedStartDate = null;
        if (startTimeInMillis > 0) {
            selectedStartDate = Calendar.getInstance();
            selectedStartDate.setTimeInMillis(startTimeInMillis);
        } else {
            selectedStartDate = Calendar.getInstance();
            // With no start given, the range begins 30 days before now; with no end given, it
            // stops 30 days after now.
            selectedStartDate.add(Calendar.DAY_OF_MONTH, -30);
        }
        // The same calendar objects serve as both the bounds and the preselected range, so the
        // chooser cannot go outside the range it opens with.
        Calendar minDate = selectedStartDate;

        Calendar selectedEndDate = null;
        if (endTimeInMillis > 0) {
            selectedEndDate = Calendar.getInstance();
            selectedEndDate.setTimeInMillis(endTimeInMillis);
        } else {
            selectedEndDate = Calendar.getInstance();
            selectedEndDate.add(Calendar.DAY_OF_MONTH, 30);
        }
        Calendar maxDate = selectedEndDate;

        ChooserListener dateSelectListener = new ChooserListener() {
            @Override
            public void onChosen(ChooserResult calendarResult) {
                if (listener != null) {
                    if (calendarResult != null) {
                        long startTime = TimeUtils.toDayStart(calendarResult.getStartDate().getTimeInMillis());
                        // Both ends become local midnight, so the end value is the start of the
                        // last day, not its end; a one-day range gives equal start and end values.
                        long endTime = TimeUtils.toDayStart(calendarResult.getEndDate().getTimeInMillis());
                        String sdf = (new SimpleDateFormat("Z")).format(new Date()).substring(0, 3);
                        listener.onRangeSelected(startTime, endTime, sdf);
                    }
                }
            }
        };
        new CalendarChooser.Builder(context)
                .setMode(ChooserMode.DAY_SCOPE)
                .setCurrentDate(Calendar.getInstance())
                .setMinDate(minDate)
                .setMaxDate(maxDate)
                .setFontSize(15)
                .setRangeStart(minDate)
                .setRangeEnd(maxDate)
                .setListener(dateSelectListener)
                .build()
                .show();
    }
}
