package com.alibaba.taurus.disk.core.model

import android.support.annotation.Keep

/** The operations the user may do on a dentry, as the server lists them. */
@Keep
class PermissionGroupResponse {
    var operationList: List<OperatePermission>? = null
}
