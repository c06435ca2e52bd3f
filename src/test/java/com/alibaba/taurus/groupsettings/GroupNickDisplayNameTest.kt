/*
 * Seeds one member with a group nick in the engine. It checks that the GroupNickService registered
 * with IMEngine returns that nick both asynchronously through listGroupNicks and directly through
 * getGroupNickSync. ImDisplayNames is then expected to prefer the group nick over the given real
 * name, and to fall back to the real name for a uid without one. pickFirstNonEmpty is expected to
 * skip empty and null values. A latch waits for the async answer, and both success and exception
 * release it.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.android.ark.AIMUserId
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.GroupNickObject
import com.alibaba.wukong.im.GroupNickService
import com.alibaba.wukong.im.IMEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.GroupNickServiceImpl
import unnamed.ImDisplayNames
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Group nicks come from the engine's members through the registered service and win in display names. */
@RunWith(RobolectricTestRunner::class)
class GroupNickDisplayNameTest {

    @Test
    fun nickListedFromTheEngineIsShownAsTheDisplayName() {
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("a07-nick", 2, 2))
        manager.GetGroupService().PutMembers("a07-nick", listOf(AIMGroupMember("a07-nick", AIMUserId("5", "d"), "GN")))

        val service = IMEngine.getIMService(GroupNickService::class.java)
        // The registered service is expected to be the engine-backed implementation.
        assertTrue(service is GroupNickServiceImpl)
        val latch = CountDownLatch(1)
        var nicks: List<GroupNickObject>? = null
        service.listGroupNicks("a07-nick", mutableListOf(5L), object : Callback<List<GroupNickObject>> {
            override fun onSuccess(result: List<GroupNickObject>?) {
                nicks = result
                latch.countDown()
            }

            // Counting down on failure as well keeps await from waiting the full 5 seconds; nicks
            // then stays null.
            override fun onException(code: String?, reason: String?) = latch.countDown()
            override fun onProgress(data: List<GroupNickObject>?, progress: Int) {}
        })
        // A false result here means no answer came within 5 seconds.
        assertTrue(latch.await(5, TimeUnit.SECONDS))

        assertEquals(listOf("GN"), nicks!!.map { it.groupNick })
        assertEquals("GN", service.getGroupNickSync("a07-nick", 5L, true)!!.groupNick)
        // uid 5 has the group nick GN in a07-nick, which wins over "Real".
        assertEquals("GN", ImDisplayNames.getDisplayName("5", "a07-nick", "Real", null))
        // uid 6 has no member record in this group, so the real name is used.
        assertEquals("Real", ImDisplayNames.getDisplayName("6", "a07-nick", "Real", null))
        assertEquals("x", ImDisplayNames.pickFirstNonEmpty("", null, "x"))
    }
}
