/*
 * Seeds two single chats titled by peer uid and caches a name for uid 7 only. The list must then
 * show the cached name for that row, while the other row keeps its own title.
 */
package com.alibaba.taurus.conversationlist

import com.alibaba.android.ark.AIMConversation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LoginEvent
import unnamed.UserBaseEntity
import unnamed.UserCache

/** A single chat's row shows its peer's cached name through the row plugin (SessionVoInterceptorPlugin). */
@RunWith(RobolectricTestRunner::class)
class SessionRowOverrideTest {

    @After
    fun clearCache() {
        // Resets the user cache through its login event listener so the cached Eve entry does not
        // reach later tests.
        UserCache.CacheEventListener.onMessage(LoginEvent(3))
    }

    @Test
    fun singleChatRowShowsThePeersCachedName() {
        val tab = MessageTab(6069L) { engine ->
            engine.PutConversation(AIMConversation("6069:7", 1, 2).apply { title = "7" })
            engine.PutConversation(AIMConversation("6069:8", 1, 2).apply { title = "8" })
            UserCache.saveEntities(listOf(UserBaseEntity().apply { uid = "7"; name = "Eve"; exist = true }), false)
        }
        assertEquals(listOf("Eve", "8"), tab.titles)
    }
}
