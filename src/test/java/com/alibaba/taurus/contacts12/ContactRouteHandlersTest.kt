package com.alibaba.taurus.contacts12

import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import unnamed.FriendApplyRouteHandler
import unnamed.ProcessorInterface
import unnamed.UserProfileRouteHandler

/** 12.26: the profile deep link and the friend-apply route are recognised and handled. */
@RunWith(RobolectricTestRunner::class)
class ContactRouteHandlersTest {

    @Test
    fun profileDeepLinkIsHandled() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dinggov://x/action/user/profile?userId=42"))
        assertTrue(UserProfileRouteHandler.canHandle(app, intent))
        assertFalse(UserProfileRouteHandler.canHandle(app, Intent(Intent.ACTION_VIEW, Uri.parse("dinggov://x/action/other"))))

        var result: Boolean? = null
        UserProfileRouteHandler.handle(app, intent, object : ProcessorInterface.ProcessCallback {
            override fun onResult(r: Boolean) {
                result = r
            }
        })
        assertEquals(true, result)
    }

    @Test
    fun friendApplyPostcardMatches() {
        val app = RuntimeEnvironment.getApplication()
        val handler = FriendApplyRouteHandler()
        assertTrue(handler.matches(app, Postcard("/action/contact/friend_apply_list")))
        assertFalse(handler.matches(app, Postcard("/action/contact/other")))

        // Through the router: the friend-apply route is asked for (no page holds it yet).
        ARouter.getInstance().build(Uri.parse("app://x/action/contact/friend_apply_list")).navigation(app)
        assertTrue(ShadowLog.getLogs().any { it.msg == "[Router] no route for /contact/friend_apply_list" })
    }
}
