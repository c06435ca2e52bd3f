/*
 * Checks that saving an emotion reply caches it as JSON in a stored message's local extension, and
 * that a later user-extension update with the same interaction version removes it. The test signs
 * in as user 7 and stores an empty message. It saves the reply at version 3 and parses the cached
 * entry back. It then pushes the server update and drains the main looper before checking that the
 * entry is gone.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import android.os.Looper
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.topic.`object`.GroupTopicEmotionReplyObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.EmotionReplyParams
import unnamed.JsonUtils
import unnamed.TopicEmotionHelper
import com.alibaba.android.dingtalkim.topic.`object`.LocalEmotion

/** The user's own emotion reply is kept on the message until the server's interaction version catches up. */
@RunWith(RobolectricTestRunner::class)
class TopicEmotionCacheTest {

    @Test
    fun replyIsCachedUntilTheServerVersionArrives() {
        AppLogin.signIn(7L)
        val messages = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService()
        // Both extension maps start empty, so any localEmotion entry read later can only come from
        // saveReply.
        val stored = messages.putMessage(AIMMessage().apply {
            cid = "a07-topic"
            mid = "42"
            localExtension = HashMap()
            userExtension = HashMap()
        })

        // Conversation id and message id 42 match the stored message; version 3 is the value the
        // server update must reach.
        TopicEmotionHelper.saveReply(GroupTopicEmotionReplyObject("a07-topic", 42L, "like"), EmotionReplyParams().apply { version = 3 })

        val cached = JsonUtils.parseObject(stored.localExtension["localEmotion"], LocalEmotion::class.java)
        assertEquals(3L, cached.getVersion())
        assertEquals(setOf("like"), cached.getReplyList())

        messages.UpdateUserExtension("a07-topic", "42", mapOf("interaction" to "{\"version\":3}"))
        // Removal is checked only after the main looper is drained, which is where the update gets
        // handled.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(stored.localExtension["localEmotion"])
    }
}
