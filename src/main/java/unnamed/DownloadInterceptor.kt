/*
 * Recognises scanned text that points at the tenant's configured app-share address and carries
 * qrcodeType only_download, and handles it by offering the system's apps that can view it. matches
 * compares only host and path, so scheme, port and other query parameters do not matter. Any
 * exception while reading config or parsing is logged and counts as no match. Priority is a fixed
 * 10.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.alibaba.taurus.config.ConfigService

class DownloadInterceptor : LegacyInterceptor {
    override val priority: Int
        get() = 10

    override fun matches(result: String): Boolean {
        var matchStrs: String? = null
        var matchSourceUri: Uri? = null
        var matchSource = false
        try {
            val configService: ConfigService? = ServiceLocator2.get(
                ConfigService::class.java
            )
            // Without a ConfigService there is nothing to compare against, so matches stays false.
            matchStrs = if (configService != null) {
                configService.a("tenant_config", "android_app_share_url", "")
            } else {
                null
            }
            if (matchStrs != null) {
                matchSourceUri = Uri.parse(matchStrs)
                val testMatchSourceUri = Uri.parse(result)
                val qrPurpose = testMatchSourceUri
                    .getQueryParameter("qrcodeType")
                // Both sides are flattened to host + "://" + path. For example, two URIs that
                // differ only in scheme give the same string and match, provided the only_download
                // marker is present.
                matchSource = (matchSourceUri?.host + "://" + matchSourceUri?.path ==
                        testMatchSourceUri.host + "://" + testMatchSourceUri.path
                        && qrPurpose == "only_download")
            }
        } catch (e: Exception) {
            UserLogger.logException("com.alibaba.taurus.user.kit.share.DownloadInterceptor", "", e)
        }
        return matchSource
    }

    override val name: String
        get() = "com.alibaba.taurus.user.kit.share.DownloadInterceptor"

    override fun scan(
        result: String,
        callback: InterceptCallback
    ) {
        // The scanned text is opened through a system chooser rather than handled in-app; the
        // application context needs a new task for it.
        val i: Intent = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(result)
        val packageManager: PackageManager = DinggovAppContext.getApplication().packageManager
        val resolves = packageManager.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY)
        // When no activity resolves the intent, nothing is started and the callback is not
        // invoked.
        if (resolves.isNotEmpty()) {
            DinggovAppContext.getApplication().startActivity(
                Intent.createChooser(
                    i,
                    DinggovAppContext.getApplication()
                        .getString(R.string.taurus_user_choose_open_type)
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            callback.onResult(true, result)
        }
    }

    override fun scanWithController(
        result: String,
        callback: InterceptCallback,
        controller: ScanController
    ) {
        // Delegates unchanged to the inherited default behaviour.
        super.scanWithController(result, callback, controller)
    }
}
