package com.alibaba.taurus.conversationlist06

import android.app.Activity
import com.alibaba.android.ark.AIMConvService
import com.alibaba.android.ark.AIMConversation
import com.alibaba.wukong.im.adapter.ConversationImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.MenuConfig
import unnamed.MoveMenuPlugin
import unnamed.NavSettingsMenuPlugin

/** 06.10: the move-to-category item (only when enabled) and the settings item of a row. */
@RunWith(RobolectricTestRunner::class)
class MoveAndSettingsMenuTest {

    @Test
    fun moveItemOnlyWhenEnabledAndSettingsItemAlways() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val engine = AIMConvService()
        val conv = ConversationImpl(engine.PutConversation(AIMConversation("c1", 2, 3)), engine)

        val move = MoveMenuPlugin().createItem(activity, conv, MenuConfig.Builder().setShowCategoryMove(true).build())!!
        assertEquals("Move to category", move.getTitle().getText().toString())
        assertNull(MoveMenuPlugin().createItem(activity, conv, MenuConfig.Builder().build()))

        val setting = NavSettingsMenuPlugin().createItem(activity, conv, MenuConfig.Builder().build())
        assertEquals("Settings", setting.getTitle().getText().toString())
    }
}
