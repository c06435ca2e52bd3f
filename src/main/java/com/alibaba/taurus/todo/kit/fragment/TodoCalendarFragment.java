package com.alibaba.taurus.todo.kit.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.taurus.R;
import com.alibaba.taurus.uikit.datepicker.MonthCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.BaseCalendarPanel;
import unnamed.BaseDayViewHolder;
import unnamed.CalendarDay;
import unnamed.DayRenderer;

/**
 * The schedule tab's calendar page: the week row of the shown day (day cells) above the month of
 * today; a tapped day becomes the shown day.
 */
public class TodoCalendarFragment extends Fragment {
    private TextView dayText;
    private LinearLayout weekRow;
    private DayRenderer dayRenderer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_todo_calendar, container, false);
        dayText = root.findViewById(R.id.tv_calendar_day);
        weekRow = root.findViewById(R.id.ll_calendar_week);
        dayRenderer = new DayRenderer(getActivity(), true, new BaseDayViewHolder.DayClickListener() {
            @Override
            public boolean onDayClick(long dayStartTime) {
                // no events are loaded on this page, so no day shows the event dot
                return false;
            }
        }, new BaseCalendarPanel.TimeListener() {
            @Override
            public void onTimeChanged(long time) {
                showDay(time);
            }
        });
        MonthCalendarView month = root.findViewById(R.id.month_calendar);
        month.setOnCalendarSelectListener(new MonthCalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(@NonNull Calendar calendar) {
                showWeek(calendar);
            }
        });
        Calendar today = Calendar.getInstance();
        month.setCalendar(today);
        showWeek(today);
        return root;
    }

    /** Binds the seven cells (Sunday first, as the month grid) of the week holding the selected day. */
    private void showWeek(Calendar selected) {
        CalendarDay selectedDay = new CalendarDay(selected);
        Calendar day = selectedDay.getCalendar();
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 6) % 7));
        for (int i = 0; i < 7; i++) {
            View old = weekRow.getChildAt(i);
            View cell = dayRenderer.getView(old, weekRow, selectedDay.getMonth(), selectedDay.getYear(),
                    new CalendarDay(day), selectedDay, true);
            // the renderer may hand back a fresh view in place of the recycled one
            if (cell != old) {
                if (old != null) weekRow.removeViewAt(i);
                weekRow.addView(cell, i, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private void showDay(long time) {
        dayText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(time));
    }
}
