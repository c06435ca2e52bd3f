package com.alibaba.taurus.user.interfaze.model;

/** Whether the viewer may see a user, with the user's shown name and avatar. */
public class UserVisibleModel {
    public String accountId;
    public String name;
    public String avatar;
    public Boolean visible;
}
