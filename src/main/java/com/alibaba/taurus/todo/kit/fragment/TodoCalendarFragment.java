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

import com.alibaba.taurus.uikit.datepicker.MonthCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The schedule tab's calendar page: the month of today; a tapped day becomes the shown day. */
public class TodoCalendarFragment extends Fragment {
    private TextView dayText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        dayText = new TextView(inflater.getContext());
        root.addView(dayText);
        MonthCalendarView month = new MonthCalendarView(inflater.getContext());
        month.setNumColumns(7);
        month.setOnCalendarSelectListener(new MonthCalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelected(@NonNull Calendar calendar) {
                showDay(calendar);
            }
        });
        Calendar today = Calendar.getInstance();
        month.setCalendar(today);
        root.addView(month);
        showDay(today);
        return root;
    }

    private void showDay(Calendar day) {
        dayText.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime()));
    }
}
