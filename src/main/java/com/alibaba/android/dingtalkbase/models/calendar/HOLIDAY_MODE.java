package com.alibaba.android.dingtalkbase.models.calendar;

import unnamed.R;

/** Whether a day is a public holiday (REST), a make-up working day (WORK) or neither; desId is its label. */
public enum HOLIDAY_MODE {
    NONE(0),
    REST(R.string.calendar_holiday_rest),
    WORK(R.string.calendar_holiday_work);

    private final int desId;

    HOLIDAY_MODE(int desId) {
        this.desId = desId;
    }

    public int getDesId() {
        return desId;
    }
}
