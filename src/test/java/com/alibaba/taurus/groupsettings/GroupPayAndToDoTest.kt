/*
 * Two tests. One asks PayGroupRemoteService for a group's paid-mode entry, and the other checks
 * when the group to-do guide and entry show. An empty cid is expected to fail with code 101002. A
 * group put on the in-memory paid-group server comes back in paid mode with its integer price,
 * which formatPrice renders with two decimals: 1205 as 12.05. The to-do guide shows for a group
 * whose settings lack func_group_to_do and hides once that function is listed. A single chat
 * cannot show the to-do at all.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.chat.paygroup.idl.PayGroupIService
import com.laiwang.idl.client.ServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConversationManager2
import unnamed.ConversationSettingObject
import unnamed.DataCallback
import unnamed.GroupToDoHelper
import unnamed.InMemoryPayGroupServer
import unnamed.PayGroupEntry
import unnamed.PayGroupRemoteService

/** The group to-do guide rule and the paid-group entry from the paid-group server. */
@RunWith(RobolectricTestRunner::class)
class GroupPayAndToDoTest {

    /**
     * Records whichever answer arrives; the type parameter lets calls with different data types
     * share it.
     */
    private class Result<T> : DataCallback<T> {
        var data: T? = null
        var code: String? = null
        override fun onDataReceived(data: T) {
            this.data = data
        }

        override fun onException(code: String?, reason: String?) {
            this.code = code
        }

        override fun onProgress(data: Any?, progress: Int) {}
    }

    @Test
    fun paidGroupEntryComesFromTheServer() {
        val service = PayGroupRemoteService()
        val empty = Result<PayGroupEntry>()
        // An empty cid is expected to answer through onException with 101002, leaving data null.
        service.getEntryGroupMode2("", empty)
        assertEquals("101002", empty.code)

        (ServiceFactory.get(PayGroupIService::class.java) as InMemoryPayGroupServer).putPayGroup("a07-pay", 1205L)
        val paid = Result<PayGroupEntry>()
        service.getEntryGroupMode2("a07-pay", paid)
        assertTrue(paid.data!!.isPayGroupMode)
        assertEquals(1205L, paid.data!!.price)
        assertEquals("12.05", PayGroupEntry.formatPrice(paid.data!!.price))
    }

    @Test
    fun toDoGuideShowsForGroupsWithoutTheToDoFunction() {
        AppLogin.signIn(7L)
        val convs = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService()
        convs.PutConversation(AIMConversation("a07-todo", 2, 3))
        convs.PutConversation(AIMConversation("7:8", 1, 2))
        val group = ConversationManager2.getInstance().getConversation("a07-todo")
        val single = ConversationManager2.getInstance().getConversation("7:8")

        // Empty settings list no functions, so the guide shows.
        assertTrue(GroupToDoHelper.shouldShowFirstEntryGuide(group, ConversationSettingObject()))
        val withToDo = ConversationSettingObject().apply { conversationSettingFunctions = listOf("func_group_to_do") }
        // Once func_group_to_do is listed, the guide is no longer needed.
        assertFalse(GroupToDoHelper.shouldShowFirstEntryGuide(group, withToDo))
        assertFalse(GroupToDoHelper.canShowGroupToDo(single))
    }
}
