package com.alibaba.taurus.todo.kit.event;

/** An event of the to-do screens, named, with its data. */
public class TodoEvent {
    public String name;
    public Object data;

    public TodoEvent(String name) {
        this.name = name;
    }
}
