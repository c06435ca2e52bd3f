package com.alibaba.android.dingtalk.userbase.model;

/** Who a picked user is: uid, nick, display name and avatar media id. */
public class UserIdentityObject {
    public long uid;
    public String nick;
    public String displayName;
    public String mediaId;
    public String alias;
    public String nickPinyin;
    public boolean isActive;
    public boolean isDataComplete;
}
