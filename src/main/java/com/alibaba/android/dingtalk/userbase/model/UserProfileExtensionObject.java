package com.alibaba.android.dingtalk.userbase.model;

/** A user profile as the IM layer extends it (profile fields plus extension map and statuses). */
public class UserProfileExtensionObject extends UserProfileObject {
}
