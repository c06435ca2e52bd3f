/*
 * Checks the icon resource chosen by UidUtils.iconHandler, which must already be set when the test
 * runs, for conversations on a standalone AIMConvService. A type-2 conversation with groupType 1
 * gets the unit group icon, and adding superGroup 1 switches it to the super-group icon. A type-1
 * conversation with no extensions gets 0.
 */
package com.alibaba.taurus.conversationlist

import com.alibaba.android.ark.AIMConvService
import com.alibaba.android.ark.AIMConversation
import com.alibaba.taurus.R
import com.alibaba.wukong.im.adapter.ConversationImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.UidUtils

/** The icon handler the app sets at start picks a group's icon from its extensions. */
@RunWith(RobolectricTestRunner::class)
class ConversationIconTest {

    @Test
    fun groupIconsFollowExtensions() {
        val engine = AIMConvService()
        // The id joins type and extension count, so the calls store distinct conversations: "c21",
        // "c22" and "c10".
        fun conv(type: Int, vararg ext: Pair<String, String>) =
            ConversationImpl(engine.PutConversation(AIMConversation("c$type${ext.size}", type, 3).apply { extension.putAll(ext) }), engine)
        val icons = UidUtils.iconHandler!!

        assertEquals(R.drawable.unit_conv_icon_gb, icons.getIconResId(conv(2, "groupType" to "1")))
        // When both keys are present, superGroup decides the icon over groupType.
        assertEquals(R.drawable.chat_conv_icon_super_group, icons.getIconResId(conv(2, "superGroup" to "1", "groupType" to "1")))
        assertEquals(0, icons.getIconResId(conv(1)))
    }
}
