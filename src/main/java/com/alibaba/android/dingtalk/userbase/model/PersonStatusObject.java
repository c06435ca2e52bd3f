package com.alibaba.android.dingtalk.userbase.model;

/** One presence status of a user: its text, icon and extras (the emoji). */
public class PersonStatusObject {
    public String icon;
    public String status;
    public PersonStatusObjectExt ext;
}
