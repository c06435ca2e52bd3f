package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import unnamed.AccountHolder;

/** The user module's entry: who is signed in, and names of users of the org. */
public class UserEngineInterface {
    private static final UserEngineInterface INSTANCE = new UserEngineInterface();

    public static UserEngineInterface getInterfaceImpl() {
        return INSTANCE;
    }

    public long getCurrentUid() {
        return AccountHolder.getUid();
    }

    /** The signed-in user's mobile, or null when the profile is not loaded. */
    public String getCurrentMobile() {
        UserProfileObject profile = ContactInterface.getInterfaceImpl().getCurrentUserProfileExtentionObject();
        return profile == null ? null : profile.mobile;
    }

    /** The org name of uid; only the signed-in user's is known locally (null otherwise). */
    public String getOrgUserName(long uid) {
        UserProfileObject profile = ContactInterface.getInterfaceImpl().getCurrentUserProfileExtentionObject();
        return profile != null && profile.uid == uid ? profile.realName : null;
    }
}
