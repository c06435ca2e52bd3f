package com.alibaba.taurus.todo.bean.todo;

/** A staff member taking part in a to-do. */
public class TodoStaff {
    public String accountId;
    public String name;
    public String displayName;
    public String avatar;
    public boolean force;
    public boolean selected;

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public boolean isForce() {
        return force;
    }

    public boolean isSelected() {
        return selected;
    }
}
