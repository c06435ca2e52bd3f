/*
 * Checks the member page in @ mode from two sides. The first test seeds three members and opens
 * ChatMemberActivity with the @ identify. It then reads the fragment's adapter and lays out its
 * RecyclerView to inspect real rows: an "@All" header at position 0, then the members sorted by
 * nick. The second test builds a MemberListAdapter directly from hand-made GroupAtArgs, which hold
 * three header items, a role mention, and members whose memberIds list roles. It binds the role
 * row and checks that its text counts the members holding that role.
 */
package com.alibaba.taurus.groupsettings

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMGroupMember
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.activities.ChatMemberActivity
import com.alibaba.android.dingtalkim.fragment.ModularMemberFragment
import com.alibaba.taurus.AppLogin
import com.alibaba.taurus.R
import com.alibaba.android.dingtalkim.chat.member.adapter.MemberHeader
import com.alibaba.android.dingtalkim.chat.member.model.CustomGroupRole
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AddMemberDialogParams
import unnamed.AtAllViewHolder2
import unnamed.AtRoleViewHolder
import unnamed.ConversationInfo
import unnamed.GroupAtArgs
import unnamed.MemberListAdapter
import unnamed.RoleMentionItem
import unnamed.MemberActionOption

/** The member page lists the group's members under the "@all" row in a MemberListAdapter; role rows follow the headers. */
@RunWith(RobolectricTestRunner::class)
class GroupMemberPageTest {

    @Test
    fun atPickerShowsAtAllRowAndSortedMembers() {
        AppLogin.signIn(7L)
        val manager = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))
        manager.GetConvService().PutConversation(AIMConversation("a07-mem", 2, 3))
        manager.GetGroupService().PutMembers("a07-mem", listOf(
            AIMGroupMember("a07-mem", AIMUserId("9", "d"), "b"),
            AIMGroupMember("a07-mem", AIMUserId("8", "d"), "a"),
            AIMGroupMember("a07-mem", AIMUserId("7", "d"), "c")))

        // The activity_identify extra switches the page into the @ picker.
        val intent = Intent()
            .putExtra(ChatMemberActivity.EXTRA_CID, "a07-mem")
            .putExtra("activity_identify", ModularMemberFragment.IDENTIFY_AT)
        val page = Robolectric.buildActivity(ChatMemberActivity::class.java, intent).setup().get()
        // Idles so the member load posted to the main looper has filled the adapter.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = page.supportFragmentManager.findFragmentById(R.id.im_member_container) as ModularMemberFragment
        val adapter = fragment.adapter!!
        // Three members plus the @All header make four rows.
        assertEquals(4, adapter.itemCount)
        // Member rows use view type 0.
        assertEquals(0, adapter.getItemViewType(1))
        // Members are sorted by nick, so "a" (uid 8) is first even though it was added second.
        assertEquals("a", adapter.getMemberItem(1)!!.nick)

        val list = fragment.view as RecyclerView
        // A RecyclerView creates view holders only after measure and layout, and 480 by 800 leaves
        // room for all four rows.
        list.measure(0, 0)
        list.layout(0, 0, 480, 800)
        val header = list.findViewHolderForAdapterPosition(0) as AtAllViewHolder2
        // The header shows the member count, 3, in parentheses.
        assertEquals("@All (3)", header.itemView.findViewById<TextView>(R.id.tv_at_all).text.toString())
        val first = list.findViewHolderForAdapterPosition(1) as MemberActionOption
        assertEquals("a", first.itemView.findViewById<TextView>(R.id.tv_user_name).text.toString())
    }

    @Test
    fun roleRowAfterOtherHeadersCountsItsRole() {
        val args = GroupAtArgs(null, ModularMemberFragment.IDENTIFY_AT)
        // The role header is added third, so its row is at position 2.
        listOf(MemberHeader.AT_ALL, MemberHeader.AT_CURRENT_ALL, MemberHeader.AT_ROLE).forEach { args.headerItems.add(AddMemberDialogParams(it)) }
        args.mentionItems.add(RoleMentionItem(CustomGroupRole(5L, "teacher")))
        // Two of the three members list role 5, so the row counts 2; the member with only role 6
        // is not counted.
        listOf(listOf(5L), listOf(5L, 6L), listOf(6L)).forEach { ids -> args.members.add(ConversationInfo().apply { memberIds = ids }) }
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val adapter = MemberListAdapter(activity, args)
        // The FrameLayout is only a parent for onCreateViewHolder; the holder is bound by hand,
        // not by a RecyclerView.
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(activity), adapter.getItemViewType(2)) as AtRoleViewHolder
        adapter.onBindViewHolder(holder, 2)
        assertEquals("teacher (role) (2)", holder.itemView.findViewById<TextView>(R.id.tv_at_role).text.toString())
    }
}
