/*
 * Starts HomeActivity with only the mine tab and clicks its rows in order: about page, language
 * settings, notification sound channel, log upload. Started activities are read from the
 * Robolectric application shadow. The upload is checked through the toast it shows, the
 * LogOpsServer record it leaves and the zip it stored in InMemoryMediaServer. Uploads and the
 * login are reset after each test.
 */
package com.alibaba.taurus.home.navigator

import android.os.Looper
import android.provider.Settings
import android.view.ViewGroup
import com.alibaba.taurus.R
import com.alibaba.taurus.activity.AboutActivity
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.taurus.activity.LanguageSettingActivity
import com.alibaba.taurus.fragment.MineFragment
import com.alibaba.taurus.home.viewmodel.NavigatorData
import com.alibaba.taurus.home.viewmodel.NavigatorItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.LanguageManager
import unnamed.InMemoryMediaServer
import unnamed.LogOpsServer
import unnamed.LogUploader
import unnamed.LoginManager
import unnamed.NavigatorRepository
import unnamed.UserSettingsStore
import java.util.zip.ZipInputStream

/** The mine tab's entries reach the about page, the language list, the sound channel and the log upload. */
@RunWith(RobolectricTestRunner::class)
class MinePageTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        LogOpsServer.uploads.clear()
        LoginManager.getInstance().logout()
    }

    /**
     * Polls up to 100 times, draining the main looper and sleeping 50 ms between tries, about five
     * seconds in all. The sleep gives work outside the main looper time to finish. With no toast
     * it falls through to a blank result, which fails the equality check.
     */
    private fun awaitToast(): String {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(50)
        }
        return ""
    }

    @Test
    fun mineEntriesOpenTheirPages() {
        LoginManager.getInstance().accountId = "a1"
        LoginManager.getInstance().tenantId = "t1"
        // The list is saved under the same account id a1 that was set just above.
        NavigatorRepository().saveNavigator("a1", NavigatorData(listOf(NavigatorItemData("mine", "Me", "native", "", false, false, null, null)), emptyList()))
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val rows = (home.supportFragmentManager.findFragmentById(R.id.navigator_tab_content) as MineFragment).view as ViewGroup
        // Clicks the row at the given index and returns the next activity the app started.
        val opened = { i: Int -> rows.getChildAt(i).performClick(); shadowOf(app).nextStartedActivity }

        assertEquals(AboutActivity::class.java.name, opened(0).component!!.className)
        val language = opened(1)
        val page = Robolectric.buildActivity(LanguageSettingActivity::class.java, language).setup().get()
        assertEquals(LanguageManager.languageItems().size, page.list.adapter!!.itemCount)
        val sound = opened(2)
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, sound.action)
        // The channel id joins sound_1_ with the stored notification sound for 1.
        assertEquals("sound_1_" + UserSettingsStore.getNotificationSound(1), sound.getStringExtra(Settings.EXTRA_CHANNEL_ID))

        // The app's own log lines are in the log folder, so the upload finds and sends them
        rows.getChildAt(3).performClick()
        assertEquals(app.getString(R.string.mine_upload_log_done), awaitToast())
        assertFalse(LogUploader.isUploading())
        val upload = LogOpsServer.uploads.single()
        assertEquals("a1", upload["accountId"])
        val zip = ZipInputStream(InMemoryMediaServer.get(upload["mediaId"]!!)!!.inputStream())
        // The zip's first entry is the trace log under MineFragment's log folder.
        assertEquals("${MineFragment.LOG_DIR}/trace.log", zip.nextEntry!!.name)
    }
}
