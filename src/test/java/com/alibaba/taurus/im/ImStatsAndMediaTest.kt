/*
 * Covers two paths: the engine's login statistics reaching Analytics, and MediaUrlUtil turning
 * media ids into URLs and reading image sizes from a message's extension map. The second test
 * signs in user 7 before converting ids. It wraps a bare AIMMessage in a MessageDelegate so that
 * getImageSize reads the message through the delegate.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.AppLogin
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgImageContent
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMUserId
import com.alibaba.wukong.im.adapter.MessageDelegate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Analytics
import unnamed.MediaUrlUtil

/** Engine statistics to analytics; media ids to URLs and image sizes. */
@RunWith(RobolectricTestRunner::class)
class ImStatsAndMediaTest {

    @Test
    fun loginConnectCostIsRecorded() {
        // A user's first connection to the engine reports its auth connect.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("u23", "d"))

        // Only records with module impaas_auth and point impaas_login_time count. The first of
        // them carries exactly the two keys, and its count is 1 for one connect.
        val records = Analytics.getInstance().records().filter { it.module == "impaas_auth" && it.point == "impaas_login_time" }
        assertEquals(setOf("connect_cost", "connect_cost_count"), records.first().values.keys)
        assertEquals(1L, records.first().values["connect_cost_count"])
    }

    @Test
    fun mediaIdsAndImageSizes() {
        AppLogin.signIn(7L)
        // A value that is already a URL comes back unchanged. An id starting with "@" becomes a
        // media path on the local server, with the "@" dropped, so "@x" ends in /media/x.
        assertEquals("https://plain", MediaUrlUtil.toUrl("https://plain"))
        assertEquals("http://127.0.0.1:8080/media/x", MediaUrlUtil.toUrl("@x"))

        val aim = AIMMessage()
        aim.content = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_IMAGE, null, AIMMsgImageContent(), null, null, null, null, null, null)
        aim.status = AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS
        // A height that is not a number yields 0 instead of an exception, while the numeric width
        // parses to 640.
        aim.extension = hashMapOf("image_width" to "640", "image_height" to "n/a")
        val size = MediaUrlUtil.getImageSize(MessageDelegate.createMessageDelegate(aim))
        assertEquals(640, size.width)
        assertEquals(0, size.height)
    }
}
