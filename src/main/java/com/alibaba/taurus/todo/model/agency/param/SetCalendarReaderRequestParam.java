package com.alibaba.taurus.todo.model.agency.param;

import com.alibaba.taurus.todo.model.agency.Principal;

import java.io.Serializable;
import java.util.List;

/** Readers of the user's calendar to add and to remove. */
public class SetCalendarReaderRequestParam implements Serializable {
    public List<Principal> agentAdd;
    public List<Principal> agentDel;
}
