package com.alibaba.android.dingtalk.userbase.model;

/** An organisation the user belongs to. */
public class OrgObject {
    public long orgId;
    public String orgName;
}
