package com.alibaba.taurus.user.interfaze.model;

/** The feature permissions synced from the server ACL. */
public enum UserPermissionType {
    PERMISSION_SECRET,
    PERMISSION_CREATE_GROUP,
    PERMISSION_SMS_DING,
    PERMISSION_PHONE_DING
}
