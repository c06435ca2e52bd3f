package com.alibaba.taurus.todo.model.agency;

import java.io.Serializable;

/** One entry of a schedule's operation log. */
public class ScheduleLog implements Serializable {
    public String logContent;
    public LogTime logTime;

    public static class LogTime implements Serializable {
        /** Milliseconds since the epoch. */
        public long timeStamp;
    }
}
