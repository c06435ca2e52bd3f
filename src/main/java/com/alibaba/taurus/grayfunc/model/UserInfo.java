package com.alibaba.taurus.grayfunc.model;

/** Who the gray functions are evaluated for. */
public class UserInfo {
    public String appVersion;
    public String mainOrgId;
    public String osVersion;
    public String osType;
    public String uid;
}
