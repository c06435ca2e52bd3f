package com.alibaba.taurus.conversationlist06

import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.FrameLayout
import com.alibaba.android.dingtalkbase.widgets.views.RimetListEmptyView
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.taurus.dingtalkadapter.encrypt.ModularIMInterfaceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.SentConversationIds
import unnamed.SessionListEmptyViewPlugin
import unnamed.SessionTabListLoader

/** 06.5: the "sent" tab's controller and its empty-list tip, through the IMInterface the app registers. */
@RunWith(RobolectricTestRunner::class)
class SessionTabsTest {
    private val im get() = IMInterface.getInterfaceImpl() as ModularIMInterfaceImpl

    @After
    fun reset() {
        im.sessionListType = 0
    }

    @Test
    fun sentTabGivesItsControllerAndEmptyTip() {
        val app = RuntimeEnvironment.getApplication()
        im.sessionListType = 2
        val loader = SessionTabListLoader()
        assertTrue(loader.getController(1) is SentConversationIds)
        assertNull(loader.getController(8))

        val list = ListView(app)
        val content = RelativeLayout(app).apply { addView(FrameLayout(app).apply { addView(list) }) }
        val plugin = SessionListEmptyViewPlugin()
        assertTrue(plugin.onScroll(true, 1, list))
        val empty = content.getChildAt(1) as RimetListEmptyView
        assertEquals(app.getString(com.alibaba.taurus.R.string.im_session_list_empty_tips_sent, SentConversationIds.getMaxCount()),
            empty.textView.text.toString())
        assertFalse(plugin.onScroll(true, 2, list))
    }
}
