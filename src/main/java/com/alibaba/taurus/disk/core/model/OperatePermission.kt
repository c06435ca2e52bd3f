package com.alibaba.taurus.disk.core.model

import android.support.annotation.Keep
import com.alibaba.taurus.disk.interfaze.model.DentryPermission

/** One permitted operation as the server names it ("DOWNLOAD", "EDIT", "SHARE"). */
@Keep
class OperatePermission {
    var operation: String = ""

    fun toPermission(): DentryPermission = DentryPermission.valueOf(operation.uppercase())
}
