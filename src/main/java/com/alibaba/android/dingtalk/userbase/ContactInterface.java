package com.alibaba.android.dingtalk.userbase;

import android.content.Context;

import com.alibaba.android.dingtalk.userbase.model.OrgObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/** The contact module's entry: the signed-in user's profile. */
public class ContactInterface {
    private static final ContactInterface INSTANCE = new ContactInterface();
    private volatile UserProfileObject currentUserProfile;
    private volatile OrgObject currentUserMainOrg;

    public static ContactInterface getInterfaceImpl() {
        return INSTANCE;
    }

    public UserProfileObject getCurrentUserProfileExtentionObject() {
        return currentUserProfile;
    }

    public void setCurrentUserProfileExtentionObject(UserProfileObject profile) {
        currentUserProfile = profile;
    }

    /** The signed-in user's main organisation, or null when the user has none. */
    public OrgObject getCurrentUserMainOrg() {
        return currentUserMainOrg;
    }

    public void setCurrentUserMainOrg(OrgObject org) {
        currentUserMainOrg = org;
    }

    /** Opens the page where the signed-in user sets their status. */
    public void navToPersonStatusActivity(Context context) {
        unnamed.Router.getInstance().build("/user/person_status.html").navigation(context);
    }

    /** The cached profile of uid: the signed-in user's own, else the user cache's entry, else null (not known yet). */
    public UserProfileObject getUserProfileFromCache(long uid) {
        UserProfileObject current = currentUserProfile;
        if (current != null && current.uid == uid) {
            return current;
        }
        java.util.List<unnamed.UserBaseEntity> cached = unnamed.UserCache.INSTANCE
                .getUsersByIds(java.util.Collections.singletonList(String.valueOf(uid)), false).data;
        if (cached == null || cached.isEmpty()) {
            return null;
        }
        UserProfileObject profile = new UserProfileObject();
        profile.uid = uid;
        profile.realName = cached.get(0).getName();
        profile.alias = cached.get(0).getMemo();
        profile.avatarMediaId = cached.get(0).getAvatar();
        return profile;
    }

    /** Answers the profile of uid on the main thread: the cached one, or null when none is known. */
    public void getUserProfile(long uid, unnamed.DataCallback<UserProfileObject> callback) {
        UserProfileObject profile = getUserProfileFromCache(uid);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onDataReceived(profile));
    }

    /** Opens the profile page of uid. */
    public void navToUserProfile(android.app.Activity activity, long uid) {
        unnamed.Router.getInstance().build("/user/profile.html").withString("staffId", String.valueOf(uid)).navigation(activity);
    }
}
