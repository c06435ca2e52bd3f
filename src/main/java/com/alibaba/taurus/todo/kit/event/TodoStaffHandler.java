package com.alibaba.taurus.todo.kit.event;

/** Handles a to-do staff event; true when handled. */
public interface TodoStaffHandler {
    boolean handleEvent(TodoEvent event);
}
