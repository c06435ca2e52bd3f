package com.alibaba.taurus.todo.model;

import java.io.Serializable;

/** An attendee of a schedule. */
public class Attendee implements Serializable {
    public String accountId;
    public String image;
    public String name;
}
