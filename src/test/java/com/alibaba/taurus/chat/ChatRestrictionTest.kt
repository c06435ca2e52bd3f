/*
 * Builds a conversation wrapper whose engine conversation carries the restricted extension key. It
 * checks that ChatMessageDispatcher turns that key into watermark, screenshot-block and save-block
 * flags in a Bundle, and that it forbids sharing. FeatureConfig.restrictionDisabled is a static
 * switch; the test sets it true at the end, and enable resets it after every test.
 */
package com.alibaba.taurus.chat

import android.os.Bundle
import com.alibaba.android.ark.AIMConvService
import com.alibaba.android.ark.AIMConversation
import com.alibaba.wukong.im.adapter.ConversationImpl
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ChatMessageDispatcher
import unnamed.ConversationHelper
import unnamed.FeatureConfig

/** Restricted conversations get watermark, no screenshot and no save/share through the dispatcher. */
@RunWith(RobolectricTestRunner::class)
class ChatRestrictionTest {

    @After
    fun enable() {
        FeatureConfig.restrictionDisabled = false
    }

    @Test
    fun restrictedConversationBundleAndShare() {
        val engineConv = AIMConversation("c1", 2, 3)
        engineConv.extension[ConversationHelper.KEY_RESTRICTED] = "1"
        val conv = ConversationImpl(engineConv, AIMConvService())
        val bundle = Bundle()

        ChatMessageDispatcher.applyConversationBundle(conv, bundle)

        assertTrue(bundle.getBoolean("show_water_mark"))
        assertTrue(bundle.getBoolean("k_forbiden_screen_shot"))
        assertTrue(bundle.getBoolean("is_disable_save"))
        assertTrue(ChatMessageDispatcher.isShareForbidden(conv))
        // A conversation without the restricted key is not forbidden to share.
        assertFalse(ChatMessageDispatcher.isShareForbidden(ConversationImpl(AIMConversation("c2", 2, 3), AIMConvService())))

        FeatureConfig.restrictionDisabled = true
        // With the switch on, the same restricted conversation is no longer forbidden.
        assertFalse(ChatMessageDispatcher.isShareForbidden(conv))
    }
}
