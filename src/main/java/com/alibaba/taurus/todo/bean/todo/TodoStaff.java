package com.alibaba.taurus.todo.bean.todo;

import java.io.Serializable;

/** A person on a to-do (assignee, attendee). */
public class TodoStaff implements Serializable {
    private String accountId;
    private String name;
    private String avatar;
    public String displayName;
    /** Cannot be unselected (e.g. the creator). */
    private boolean force;
    private boolean selected;

    public TodoStaff() {
    }

    public TodoStaff(String accountId, String name, String avatar) {
        this.accountId = accountId;
        this.name = name;
        this.avatar = avatar;
    }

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

    public void setForce(boolean force) {
        this.force = force;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
