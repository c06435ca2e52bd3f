/*
 * Reports whether sharing to DingTalk is possible: it looks the package name up in AppType, then
 * asks the package manager whether that package is installed.
 */
package com.alibaba.taurus.share.impl.dingtalk

import android.content.Context
import android.content.pm.PackageManager
import com.alibaba.taurus.share.interfaze.AppType
import unnamed.DingtalkShareService

/**
 * Share to the DingTalk app: available when its package is installed.
 */
class DingtalkShareServiceImpl(private val context: Context) : DingtalkShareService {
    override fun isAvailable(): Boolean {
        // Without a mapped package name the answer is false, and the package manager is not asked.
        val packageName = AppType.getInstance().get(AppType.DINGTALK) ?: return false
        return try {
            // Only whether the lookup succeeds matters; NameNotFoundException means the app is not
            // installed.
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
