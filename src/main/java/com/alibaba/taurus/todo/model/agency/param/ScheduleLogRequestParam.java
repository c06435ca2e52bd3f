package com.alibaba.taurus.todo.model.agency.param;

import com.alibaba.taurus.todo.model.agency.Principal;

import java.io.Serializable;
import java.util.Map;

/** Query of a schedule's operation log: the calendar, the page, the agent type and the principal acted for. */
public class ScheduleLogRequestParam implements Serializable {
    public String calendarId;
    public Map<String, Object> pageQuery;
    public String agentType;
    public Principal principal;
}
