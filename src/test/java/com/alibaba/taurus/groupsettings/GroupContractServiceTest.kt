/*
 * Exercises the registered IMGroupService against the in-memory group server. Two announcements
 * are published and then fetched, the signed-in user quits the group, and an unknown group is
 * requested. One callback collects successes into results and keeps the last error code, and the
 * local cb() cast lets it serve each call's result type. The server's recorded requests and the
 * engine's member list are read back to show what each call sent and changed. restore clears the
 * server after each test so no state carries over.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.android.ark.AIMUserId
import com.alibaba.taurus.im.base.IMGroupService
import com.alibaba.taurus.im.base.model.group.GroupAnnouncementList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.InMemoryGroupServer
import unnamed.ServiceLocator2

/** The group service ImActivator registers works through the group server behind the app's HttpClient. */
@RunWith(RobolectricTestRunner::class)
class GroupContractServiceTest {
    @After
    fun restore() {
        InMemoryGroupServer.clear()
    }

    @Test
    fun announcementsQuitAndUnknownGroup() {
        AppLogin.signIn(18L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("18", "d"))
        manager.GetConvService().PutConversation(AIMConversation("g07-3", 2, 2))
        manager.GetGroupService().PutMembers("g07-3", listOf(AIMGroupMember(null, AIMUserId("18", "d"), null), AIMGroupMember(null, AIMUserId("7", "d"), null)))
        val service = ServiceLocator2.get(IMGroupService::class.java)!!
        val results = ArrayList<Any?>()
        var error: String? = null
        val callback = object : Callback2<Any> {
            override fun onSuccess(data: Any?) {
                results.add(data)
            }

            override fun onFailure(e: CallbackError?) {
                error = e?.errorCode
            }
        }
        // The cast changes only the static type; onSuccess stores data as Any? whatever T is.
        @Suppress("UNCHECKED_CAST")
        fun <T> cb() = callback as Callback2<T>

        service.publishAnnouncement("g07-3", "first", "a", "false", "false", cb())
        // Published after "first", yet expected first in the fetch, so announcements are listed
        // newest first.
        service.publishAnnouncement("g07-3", "second", "b", "false", "true", cb())
        service.fetchAnnouncements("g07-3", "20", IMGroupService.FetchDirection.DOWN, 1, cb())
        // The direction enum reaches the server as its name string.
        assertEquals("DOWN", InMemoryGroupServer.requests.last()["direction"])
        assertEquals(listOf("second", "first"), (results.last() as GroupAnnouncementList).announcements.map { it.title })

        // Quitting as user 18 should leave only user 7 in the engine's member list for the group.
        service.quitGroup("g07-3", "setting", cb())
        assertEquals(true, results.last())
        assertEquals(listOf("7"), manager.GetGroupService().ListAllMembers("g07-3").map { it.uid.uid })

        // A cid the server does not know answers with error code 404 instead of success.
        service.getGroupInfo("g-unknown", cb())
        assertEquals("404", error)
    }
}
