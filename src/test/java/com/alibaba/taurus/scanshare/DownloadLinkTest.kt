/*
 * Checks DownloadInterceptor against the tenant's android_app_share_url setting in
 * ConfigRepository. matches accepts a link on that base whose qrcodeType is only_download. scan
 * then starts a chooser for viewing the link and reports it as intercepted. The setting is removed
 * after each test so it does not carry over.
 */
package com.alibaba.taurus.scanshare

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.DownloadInterceptor
import unnamed.InterceptCallback
import unnamed.ScanDialogConfig

/** A scanned download-only share link of the tenant opens a chooser. */
@RunWith(RobolectricTestRunner::class)
class DownloadLinkTest {

    @After
    fun clearConfig() {
        ConfigRepository.getInstance().remove("tenant_config", "android_app_share_url")
    }

    @Test
    fun downloadOnlyShareLinkOpensChooser() {
        // The base that links are compared against.
        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "android_app_share_url", "https://h/s", ""))
        val link = "https://h/s?qrcodeType=only_download"
        val interceptor = DownloadInterceptor()
        assertTrue(interceptor.matches(link))
        // Same base but a different qrcodeType, so there is no match.
        assertFalse(interceptor.matches("https://h/s?qrcodeType=other"))

        val app = RuntimeEnvironment.getApplication()
        // Registers one activity that can view the link, so the package manager has a handler to
        // offer in the chooser.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        var answer: Pair<Boolean, String?>? = null
        interceptor.scan(link, object : InterceptCallback {
            override fun onResult(isInterceptor: Boolean, result: String) {
                answer = isInterceptor to result
            }

            override fun onError(e: Exception, option: ScanDialogConfig) {}
        })
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        // The callback receives true together with the unchanged link.
        assertEquals(true to link, answer)
    }
}
