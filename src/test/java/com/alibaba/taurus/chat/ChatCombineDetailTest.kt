package com.alibaba.taurus.chat

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgDisplayStyle
import com.alibaba.android.ark.AIMMsgSendStatus
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.taurus.im.combinemsg.CombineMessageDetailActivity
import com.alibaba.taurus.AppLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import unnamed.R

/** 05.8: the merged-forward detail screen lists the card's messages, recalled ones dropped, oldest first. */
@RunWith(RobolectricTestRunner::class)
class ChatCombineDetailTest {

    @After
    fun signOut() {
        ContactInterface.getInterfaceImpl().setCurrentUserProfileExtentionObject(null)
        AIMEngine.GetAIMEngine().Reset()
    }

    private fun put(mid: String, sender: String, createdAt: Long, text: String, recalled: Boolean = false) {
        val content = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent(text, null, null),
            null, null, null, null, null, null, null)
        val aim = AIMMessage("c1", mid, null, AIMUserId(sender, "d"), 0L, createdAt, 0, 0, null, false, HashMap(), HashMap(),
            HashMap(), content, AIMMsgSendStatus.SEND_STATUS_SENT_SUCCESS, false, recalled, false, false, null,
            AIMMsgDisplayStyle.DISPLAY_STYLE_USER, null)
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService().putMessage(aim)
    }

    @Test
    fun listsTheCardsMessagesWithoutRecalledOnes() {
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService()
            .PutConversation(AIMConversation("c1", 2, 3))
        ContactInterface.getInterfaceImpl().setCurrentUserProfileExtentionObject(
            UserProfileObject().apply { uid = 7L; realName = "Me" })
        put("2", "8", 2000L, "second")
        put("1", "7", 1000L, "first")
        put("3", "7", 3000L, "gone", recalled = true)

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        CombineMessageDetailActivity.launch(host, "c1", "12")
        val intent = shadowOf(host).nextStartedActivity
        val page = Robolectric.buildActivity(CombineMessageDetailActivity::class.java, intent).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_combine_message_detail)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()

        assertEquals(2, list.adapter!!.itemCount)
        val first = list.getChildAt(0)
        assertEquals("Me", first.findViewById<TextView>(R.id.tv_sender_name).text.toString())
        assertEquals("first", first.findViewById<TextView>(R.id.tv_chat_merge_forward_text).text.toString())
        assertEquals("8", list.getChildAt(1).findViewById<TextView>(R.id.tv_sender_name).text.toString())
    }
}
