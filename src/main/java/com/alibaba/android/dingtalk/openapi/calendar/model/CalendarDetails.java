package com.alibaba.android.dingtalk.openapi.calendar.model;

import java.io.Serializable;

/** The schedule shown by the calendar detail page: its id, the viewer's role and its status. */
public class CalendarDetails implements Serializable {
    public String id;
    public String role;
    public String status;

    public CalendarDetails() {
    }

    public CalendarDetails(String id, String role, String status) {
        this.id = id;
        this.role = role;
        this.status = status;
    }
}
