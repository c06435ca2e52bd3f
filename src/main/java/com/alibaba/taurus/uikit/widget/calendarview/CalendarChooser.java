/*
 * The Builder collects the options, and build hands itself to the private constructor. The
 * constructor lays out the summary text, a month view, AM/PM buttons in HALF_DAY mode and an OK
 * button. Day taps from the month view go to choose, which sets date or one end of the range.
 * setAfternoon changes the half, and both refresh the summary. OK calls confirm, which checks the
 * choice with inBounds, hands a ChooserResult to the listener and dismisses. The start date is
 * cloned, but minDate, maxDate and any preset range ends stay the caller's own Calendar objects.
 */
package com.alibaba.taurus.uikit.widget.calendarview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.taurus.uikit.datepicker.MonthCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import unnamed.ChooserListener;
import unnamed.ChooserResult;
import unnamed.TimeUtils;

/**
 * A dialog that picks days on a month calendar: one day (DAY), a day and its morning or afternoon
 * (HALF_DAY), or a start and an end day (DAY_SCOPE, the first tap sets the start, the next the end).
 * Days before the min date or after the max date, and a range ending before it starts, are not
 * accepted.
 */
public class CalendarChooser extends Dialog {
    private final ChooserMode mode;
    private final Calendar minDate;
    private final Calendar maxDate;
    private final ChooserListener listener;
    private final SimpleDateFormat dateFormat;
    private final TextView summary;
    private Calendar date;
    private Calendar rangeStart;
    private Calendar rangeEnd;
    private boolean afternoon;

    private CalendarChooser(Builder builder) {
        super(builder.context);
        mode = builder.mode;
        minDate = builder.minDate;
        maxDate = builder.maxDate;
        listener = builder.listener;
        // Without a format, dates show as a four-digit year, month and day joined by hyphens.
        dateFormat = builder.dateFormat == null ? new SimpleDateFormat("yyyy-MM-dd") : builder.dateFormat;
        // The dialog keeps its own copy of the caller's Calendar; with none given, it opens on the
        // current time.
        date = builder.currentDate == null ? Calendar.getInstance() : (Calendar) builder.currentDate.clone();
        // Preset ends are kept as given. With both set, the first tap starts a new range, because
        // choose resets whenever rangeEnd is non-null.
        rangeStart = builder.rangeStart;
        rangeEnd = builder.rangeEnd;

        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        summary = new TextView(context);
        summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.fontSize);
        content.addView(summary);
        MonthCalendarView month = new MonthCalendarView(context);
        // Seven columns, one per day of the week.
        month.setNumColumns(7);
        month.setOnCalendarSelectListener(new MonthCalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(Calendar calendar) {
                choose(calendar);
            }
        });
        month.setCalendar(date);
        content.addView(month);
        // Only HALF_DAY gets the AM and PM buttons. In the other modes, afternoon stays false and
        // confirm and updateSummary ignore it.
        if (mode == ChooserMode.HALF_DAY) {
            LinearLayout halves = new LinearLayout(context);
            halves.addView(button(context, "AM", () -> setAfternoon(false)));
            halves.addView(button(context, "PM", () -> setAfternoon(true)));
            content.addView(halves);
        }
        content.addView(button(context, "OK", this::confirm));
        setContentView(content);
        // Runs last, so the summary is filled before the dialog is first shown.
        updateSummary();
    }

    /**
     * Takes a Runnable so each button can be bound to a lambda or method reference; the clicked
     * View is not passed on.
     */
    private static Button button(Context context, String text, Runnable action) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> action.run());
        return button;
    }

    /** A tap on a day: the day (DAY, HALF_DAY) or the next end of the range (DAY_SCOPE). */
    public void choose(Calendar day) {
        if (mode == ChooserMode.DAY_SCOPE) {
            // Starts over when no range is begun or one is complete. For example, taps on day 3,
            // then 8, then 5 give 3 to 8, and then a new start at 5 with no end. A second tap
            // earlier than the start is still kept as the end, and only confirm rejects it.
            if (rangeStart == null || rangeEnd != null) {
                rangeStart = (Calendar) day.clone();
                rangeEnd = null;
            } else {
                rangeEnd = (Calendar) day.clone();
            }
        } else {
            // The tapped Calendar is cloned, so the chooser holds its own copy.
            date = (Calendar) day.clone();
        }
        updateSummary();
    }

    public void setAfternoon(boolean afternoon) {
        this.afternoon = afternoon;
        updateSummary();
    }

    /** Hands the choice to the listener and closes; false (dialog stays) when the choice is not accepted. */
    public boolean confirm() {
        ChooserResult result;
        if (mode == ChooserMode.DAY_SCOPE) {
            // Rejects when either end is unset or out of bounds, or when the end's
            // TimeUtils.toDayStart value is below the start's; equal values pass.
            if (rangeStart == null || rangeEnd == null || !inBounds(rangeStart) || !inBounds(rangeEnd)
                    || TimeUtils.toDayStart(rangeEnd.getTimeInMillis()) < TimeUtils.toDayStart(rangeStart.getTimeInMillis())) {
                return false;
            }
            // A range result carries no single date, and afternoon is false.
            result = new ChooserResult(null, false, rangeStart, rangeEnd);
        } else {
            if (!inBounds(date)) {
                return false;
            }
            // afternoon counts only in HALF_DAY, so a DAY result reports false even after
            // setAfternoon(true).
            result = new ChooserResult(date, mode == ChooserMode.HALF_DAY && afternoon, null, null);
        }
        // With no listener, the dialog still closes, but the choice goes nowhere.
        if (listener != null) {
            listener.onChosen(result);
        }
        // Dismissed only on an accepted choice, and only after the listener has returned.
        dismiss();
        return true;
    }

    private boolean inBounds(Calendar day) {
        long start = TimeUtils.toDayStart(day.getTimeInMillis());
        // A null bound leaves that side open. Both sides compare TimeUtils.toDayStart values, and
        // each end is inclusive.
        return (minDate == null || start >= TimeUtils.toDayStart(minDate.getTimeInMillis()))
                && (maxDate == null || start <= TimeUtils.toDayStart(maxDate.getTimeInMillis()));
    }

    private void updateSummary() {
        if (mode == ChooserMode.DAY_SCOPE) {
            // An unset end shows as empty, so a range with only a start shows that date followed
            // by a bare dash.
            summary.setText((rangeStart == null ? "" : dateFormat.format(rangeStart.getTime())) + " - "
                    + (rangeEnd == null ? "" : dateFormat.format(rangeEnd.getTime())));
        } else {
            // HALF_DAY appends AM or PM after the formatted date; DAY shows the date alone.
            summary.setText(dateFormat.format(date.getTime()) + (mode == ChooserMode.HALF_DAY ? (afternoon ? " PM" : " AM") : ""));
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * DAY unless setMode changes it.
         */
        private ChooserMode mode = ChooserMode.DAY;
        private Calendar currentDate;
        private Calendar minDate;
        private Calendar maxDate;
        private Calendar rangeStart;
        private Calendar rangeEnd;
        /**
         * 15 sp unless set; it sizes only the summary text.
         */
        private int fontSize = 15;
        private SimpleDateFormat dateFormat;
        private ChooserListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMode(ChooserMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setCurrentDate(Calendar currentDate) {
            this.currentDate = currentDate;
            return this;
        }

        public Builder setMinDate(Calendar minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder setMaxDate(Calendar maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder setRangeStart(Calendar rangeStart) {
            this.rangeStart = rangeStart;
            return this;
        }

        public Builder setRangeEnd(Calendar rangeEnd) {
            this.rangeEnd = rangeEnd;
            return this;
        }

        /** Text size in sp. */
        public Builder setFontSize(int fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setDateFormat(SimpleDateFormat dateFormat) {
            this.dateFormat = dateFormat;
            return this;
        }

        public Builder setListener(ChooserListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The setters may run in any order. The constructor reads every field at once, so one
         * builder can make several dialogs that share its min, max and range Calendar objects.
         */
        public CalendarChooser build() {
            return new CalendarChooser(this);
        }
    }
}
