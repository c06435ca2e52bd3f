package com.alibaba.taurus.todo.kit.fragment;

/** The schedule tab in its new form (switch "new_schedule_open"); it shows the same month page. */
public class NewScheduleFragment extends TodoCalendarFragment {
}
