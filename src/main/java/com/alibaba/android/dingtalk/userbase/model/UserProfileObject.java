package com.alibaba.android.dingtalk.userbase.model;

import java.util.List;
import java.util.Map;

/** A user's profile as the contact and search services give it. userType 5 is a robot. */
public class UserProfileObject {
    public long uid;
    public String nick;
    public String alias;
    public String realName;
    public String avatarMediaId;
    public String mobile;
    public String nickPinyin;
    public String aliasPinyin;
    public Map<String, String> extensionMap;
    public List<PersonStatusObject> personStatus;
    public int userType;
    public boolean isActive;
    public boolean isFriend;
}
