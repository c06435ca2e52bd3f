/*
 * Process-wide holder of the system share service and the DingtalkShareService, both created once
 * against the application context. getInstance builds the single instance on the first call and
 * ignores any context passed later. isAppInstalled maps an app key through AppType to a package
 * name and asks the PackageManager.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.alibaba.taurus.share.impl.SystemShareServiceImpl
import com.alibaba.taurus.share.impl.dingtalk.DingtalkShareServiceImpl
import com.alibaba.taurus.share.interfaze.AppType

/**
 *分享管理类。单例模式下提供系统分享服务和钉钉分享服务
 */
class TaurusShareManager private constructor(context: Context) {
    /**
     * Keeping only an application context stops the singleton from holding an Activity.
     */
    private var context: Context = if (context is Application) context else context.applicationContext

    val systemShareService: SystemShareService

    val dingtalkShareService: DingtalkShareService

    init {
        this.systemShareService = SystemShareServiceImpl(this.context)
        this.dingtalkShareService = DingtalkShareServiceImpl(this.context)
    }

    fun isAppInstalled(context: Context, app: String): Boolean {
        var packageName: String? = null
        packageName = AppType.getInstance().get(app)
        // A null or blank mapping, or a package the PackageManager can't find, gives false.
        if (!packageName.isNullOrBlank()) {
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

            return packageInfo != null
        } else {
            return false
        }
    }

    companion object {

        private var instance: TaurusShareManager? = null

        fun getInstance(context: Context): TaurusShareManager {
            if (instance == null) {
                instance = TaurusShareManager(context)
            }

            return instance as TaurusShareManager
        }
    }
}
