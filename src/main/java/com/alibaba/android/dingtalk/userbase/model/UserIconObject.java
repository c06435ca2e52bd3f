package com.alibaba.android.dingtalk.userbase.model;

/** One avatar of a conversation's icon: media id, shown name and nick. */
public class UserIconObject {
    public String mediaId;
    public String name;
    public String nick;
}
