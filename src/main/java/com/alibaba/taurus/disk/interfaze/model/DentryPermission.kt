package com.alibaba.taurus.disk.interfaze.model

/** What the user may do with a drive dentry. */
enum class DentryPermission {
    DOWNLOAD, EDIT, SHARE
}
