/*
 * Collects picker options through chained setters. build() turns them into an AlertDialog whose
 * vertical layout holds a platform DatePicker above a 24-hour TimePicker. The type flags decide
 * which picker shows, and both start at the given date or at now. On OK, the picked day, plus hour
 * and minute when the time picker shows, is written into a copy of the start calendar. That date
 * and the layout go to the listener. Cancel just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.alibaba.taurus.uikit.widget.picker.timepicker.PickerOptions;

import java.util.Calendar;

/**
 * Builds a date/time picker dialog. type says which fields are shown: year, month, day, hour,
 * minute, second; the date fields share one date picker, hour and minute one time picker.
 */
public class DatePickerBuilder {
    private final Context context;
    private final DateSelectListener listener;
    /**
     * The default shows year, month and day. Index 3 is hour and index 4 is minute; build reads
     * indexes 0 to 4.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private boolean cyclic;
    private boolean dialog = true;
    private boolean labelCentered;
    private PickerOptions.ChainStyle chainStyle = PickerOptions.ChainStyle.SPREAD;
    private Calendar date;

    public DatePickerBuilder(Context context, DateSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DatePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public DatePickerBuilder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public DatePickerBuilder setDialog(boolean dialog) {
        this.dialog = dialog;
        return this;
    }

    public DatePickerBuilder setLabelCentered(boolean labelCentered) {
        this.labelCentered = labelCentered;
        return this;
    }

    public DatePickerBuilder setChainStyle(PickerOptions.ChainStyle chainStyle) {
        this.chainStyle = chainStyle;
        return this;
    }

    /** The date shown first; null starts at now. */
    public DatePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public Dialog build() {
        // Cloned so that edits in the dialog never change the calendar the caller passed in.
        final Calendar start = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The content is centered when the chain style is PACKED or labels are centered, and
        // start-aligned otherwise.
        content.setGravity(chainStyle == PickerOptions.ChainStyle.PACKED || labelCentered ? Gravity.CENTER_HORIZONTAL : Gravity.START);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), null);
        // Any one of year, month or day makes the shared date picker visible.
        datePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        content.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(start.get(Calendar.MINUTE));
        // Arrays shorter than five entries hide the time picker. With the default {true, true,
        // true, false, false, false}, the length is 6 but hour and minute are false, so the time
        // picker is GONE.
        timePicker.setVisibility(type.length > 4 && (type[3] || type[4]) ? View.VISIBLE : View.GONE);
        content.addView(timePicker);
        return new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // A fresh copy of start on each click keeps the seconds and milliseconds of
                    // start. If the time picker is hidden, the result is the picked day at start's
                    // hour and minute; for example, a start at 10:15 gives the picked day at
                    // 10:15.
                    Calendar chosen = (Calendar) start.clone();
                    chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    if (timePicker.getVisibility() == View.VISIBLE) {
                        chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                        chosen.set(Calendar.MINUTE, timePicker.getMinute());
                    }
                    if (listener != null) {
                        // The listener receives the layout that holds both pickers as its view.
                        listener.onDateSelected(chosen.getTime(), content);
                    }
                })
                .create();
    }
}
