/*
 * Checks the member @ search against a group seeded in the engine. A keyword search is expected to
 * return the matching members as ConversationInfo records. A recommend request whose page identify
 * is not the @ one is expected to be refused with an error code. Each call gets its own Result,
 * because a Result keeps whichever answer arrives.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.android.ark.AIMUserId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConversationInfo
import unnamed.ConversationManager2
import unnamed.DataCallback
import unnamed.GroupAtArgs
import unnamed.GroupAtSearch

/** @ search of a group's members through the search module; an unknown page identify is refused. */
@RunWith(RobolectricTestRunner::class)
class GroupAtSearchTest {

    /**
     * Keeps the last data or error code it receives, and both stay null if no answer comes.
     */
    private class Result : DataCallback<List<ConversationInfo>> {
        var members: List<ConversationInfo>? = null
        var code: String? = null
        override fun onDataReceived(data: List<ConversationInfo>?) {
            members = data
        }

        override fun onException(code: String?, reason: String?) {
            this.code = code
        }

        override fun onProgress(data: Any?, progress: Int) {}
    }

    @Test
    fun keywordSearchFillsMemberRecords() {
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("a07-at", 2, 3))
        manager.GetGroupService().PutMembers("a07-at", listOf(
            AIMGroupMember("a07-at", AIMUserId("7", "d"), "Me"),
            AIMGroupMember("a07-at", AIMUserId("8", "d"), "Ann"),
            AIMGroupMember("a07-at", AIMUserId("9", "d"), "Bob")))
        val conversation = ConversationManager2.getInstance().getConversation("a07-at")

        val found = Result()
        // Of the nicks Me, Ann and Bob, only Ann matches "An", so exactly one record comes back.
        GroupAtSearch.searchMembers("An", GroupAtArgs(conversation, "ACTIVITY_IDENTIFY_AT"), found)
        assertEquals(1, found.members!!.size)
        val ann = found.members!![0]
        assertEquals("Ann", ann.nick)
        assertEquals(8L, ann.uid)
        // Each record carries the group cid as its key and 0 as its status.
        assertEquals("a07-at", ann.key)
        assertEquals(0, ann.status)

        val refused = Result()
        // Any identify other than ACTIVITY_IDENTIFY_AT is expected to fail through onException
        // with code -1.
        GroupAtSearch.searchRecommendMembers(GroupAtArgs(conversation, "other"), refused)
        assertEquals("-1", refused.code)
    }
}
