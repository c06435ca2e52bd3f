/*
 * Checks two ways into contact pages. The deep-link test first clears the launch gates (agreement,
 * permissions and the first-start check) and signs in, so HomeActivity can pass the link on. It
 * then polls, idling the looper and draining the started intents, because the profile page may be
 * started by work that finishes later. The friend-apply test navigates an ARouter path and expects
 * the friend-request list to start at once.
 */
package com.alibaba.taurus.contacts

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.Manifest
import com.alibaba.taurus.activity.HomeActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.user.kit.contact.FriendApplyListActivity
import com.alibaba.taurus.user.kit.profile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AgreementStore
import unnamed.FirstStartChecker

/** Once signed in, the profile deep link (through the app's outside-intent processors) and the friend-apply route open their pages. */
@RunWith(RobolectricTestRunner::class)
class ContactRouteHandlersTest {
    private val app = RuntimeEnvironment.getApplication()

    // The cold-launch entrance hands a deep link on to home, whose launch passes dispatch it.
    @Test
    fun profileDeepLinkOpensTheProfile() {
        AgreementStore.getInstance().markAgreed()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
        FirstStartChecker.markChecked()
        AppLogin.signIn(5L)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("taurus://x/action/user/profile?userId=42")).setClass(app, HomeActivity::class.java)
        Robolectric.buildActivity(HomeActivity::class.java, link).setup()
        var page: Intent? = null
        // The loop makes up to 200 passes of 20 ms, about four seconds, before the !! below fails
        // the test.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // generateSequence stops at the first null, so each pass drains the intents started so
            // far and keeps only the first UserProfileActivity one.
            page = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == UserProfileActivity::class.java.name }
            if (page != null) break
            Thread.sleep(20)
        }
        // The userId 42 from the link's query arrives as the staffId extra.
        assertEquals("42", page!!.getStringExtra("staffId"))
    }

    @Test
    fun friendApplyRouteOpensTheFriendRequests() {
        ARouter.getInstance().build(Uri.parse("app://x/action/contact/friend_apply_list")).navigation(app)
        assertEquals(FriendApplyListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
