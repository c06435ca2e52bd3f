package com.alibaba.taurus.contacts12

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v7.app.AppCompatActivity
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
import unnamed.ExternalEntranceUtils

/** 12.26: once signed in, the profile deep link (through the app's outside-intent processors) and the friend-apply route open their pages. */
@RunWith(RobolectricTestRunner::class)
class ContactRouteHandlersTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun dispatch(uri: String): Boolean? {
        var handled: Boolean? = null
        val entrance = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ExternalEntranceUtils.dispatchIntent(entrance, Intent(Intent.ACTION_VIEW, Uri.parse(uri))) { handled = it }
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (handled != null) break
            Thread.sleep(20)
        }
        return handled
    }

    @Test
    fun profileDeepLinkOpensTheProfile() {
        AppLogin.signIn(5L)
        assertEquals(true, dispatch("taurus://x/action/user/profile?userId=42"))
        val page = shadowOf(app).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, page.component!!.className)
        assertEquals("42", page.getStringExtra("staffId"))

        assertEquals(false, dispatch("taurus://x/action/other"))
    }

    @Test
    fun friendApplyRouteOpensTheFriendRequests() {
        ARouter.getInstance().build(Uri.parse("app://x/action/contact/friend_apply_list")).navigation(app)
        assertEquals(FriendApplyListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
