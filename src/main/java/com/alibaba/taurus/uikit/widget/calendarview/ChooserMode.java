package com.alibaba.taurus.uikit.widget.calendarview;

/** What a calendar chooser picks: one day, a day and its half (morning/afternoon), or a range of days. */
public enum ChooserMode {
    DAY,
    HALF_DAY,
    DAY_SCOPE
}
