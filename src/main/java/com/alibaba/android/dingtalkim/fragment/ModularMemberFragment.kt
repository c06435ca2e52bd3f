/*
 * Shows a group conversation's members in a RecyclerView and, on the add-members page, lets the
 * user add contacts to the group. onCreateView builds the list and starts loadMembers, which
 * fetches the conversation, then its members, and passes them to show. show builds the rows and
 * installs a new MemberListAdapter. After a successful add the picker callback reloads the same
 * way, so the list comes from a fresh member fetch.
 */
package com.alibaba.android.dingtalkim.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.dingtalkim.chat.member.adapter.MemberHeader
import com.alibaba.dinggov.ui.components.events.IEventHandler
import com.alibaba.taurus.contactselect.ContactSelectLauncher
import com.alibaba.taurus.contactselect.models.ContactSelectModel
import com.alibaba.taurus.im.base.IMGroupService
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Member
import unnamed.AddMemberDialogParams
import unnamed.Callback2
import unnamed.ComponentEvent
import unnamed.ConversationInfo
import unnamed.GroupAtArgs
import unnamed.MemberListAdapter
import unnamed.MemberSorter
import unnamed.ServiceLocator2

/**
 * The member page of a group: the conversation's members (arguments "conversation_id" and
 * "activity_identify") in a MemberListAdapter, with the "@all" headers when picking for @.
 */
open class ModularMemberFragment : Fragment() {
    val memberSorter = MemberSorter()
    /**
     * Replaced on each show call; null until the first load finishes.
     */
    var adapter: MemberListAdapter? = null
        private set
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        recyclerView = list
        loadMembers(arguments?.getString(ARG_CID), arguments?.getString(ARG_IDENTIFY))
        // The picker opens only on first creation; after a state restore savedInstanceState is
        // non-null, so it is not launched again.
        if (savedInstanceState == null && arguments?.getString(ARG_IDENTIFY) == IDENTIFY_ADD_MEMBERS) {
            pickMembers(arguments?.getString(ARG_CID))
        }
        return list
    }

    /** The add-members page: the picked accounts join the group through IMGroupService, and the list shows them. */
    private fun pickMembers(cid: String?) {
        ContactSelectLauncher.Builder().setShowExternal(false).setSelectScene("add_members").setBizCode("ADD_MEMBERS")
            .setEventHandler(object : IEventHandler {
                override fun handleEvent(event: ComponentEvent<*>): Boolean {
                    // Keeps only the account ids of picked staff; entries that are not
                    // ContactSelectModel or have no staff or account id are dropped.
                    val picked = (event.data as? List<*>)?.mapNotNull { (it as? ContactSelectModel)?.staff?.accountId }
                    // Returning false leaves other events, and a finish with nobody picked,
                    // unhandled.
                    if (event.type != "EVENT_SELECT_FINISH" || picked.isNullOrEmpty()) return false
                    // If IMGroupService is not registered, nothing is added but the event still
                    // counts as handled.
                    ServiceLocator2.get(IMGroupService::class.java)?.addGroupMembers(cid, picked, object : Callback2<Boolean> {
                        // Only success is handled: the picker closes and the list reloads on the
                        // UI thread; a detached fragment has no activity, so the reload is
                        // skipped.
                        override fun onSuccess(data: Boolean?) {
                            ContactSelectLauncher.getCurrent()?.finish()
                            activity?.runOnUiThread { loadMembers(cid, arguments?.getString(ARG_IDENTIFY)) }
                        }
                    })
                    return true
                }
            }).build().launch(requireContext())
    }

    private fun loadMembers(cid: String?, identify: String?) {
        // With no ConversationService the list stays empty.
        val service = IMEngine.getIMService(ConversationService::class.java) ?: return
        service.getConversation(object : Callback<Conversation> {
            override fun onSuccess(conversation: Conversation) {
                conversation.getMembers(object : Callback<List<Member>> {
                    // A null member list or a failed fetch both show the page with no member rows.
                    override fun onSuccess(members: List<Member>?) = show(conversation, identify, members.orEmpty())
                    override fun onException(code: String?, reason: String?) = show(conversation, identify, emptyList())
                    override fun onProgress(data: List<Member>?, progress: Int) {}
                })
            }

            // If the conversation can't be loaded, nothing is shown and adapter keeps its previous
            // value.
            override fun onException(code: String?, reason: String?) {}
            override fun onProgress(data: Conversation?, progress: Int) {}
        }, cid)
    }

    private fun show(conversation: Conversation, identify: String?, members: List<Member>) {
        val args = GroupAtArgs(conversation, identify)
        // Members without a user are dropped; nick and remark both take the user's nickname, and
        // key is the conversation id, so every row of one list shares the same key.
        val infos = members.mapNotNull { it.user() }.map { user ->
            ConversationInfo().apply {
                key = conversation.conversationId()
                uid = user.openId()
                nick = user.nickname()
                remark = user.nickname()
            }
        }
        args.members.addAll(infos)
        // Only the @ picker gets the AT_ALL header row.
        if (identify == IDENTIFY_AT) {
            args.headerItems.add(AddMemberDialogParams(MemberHeader.AT_ALL))
        }
        args.memberItems.addAll(memberSorter.sort(infos))
        val context = context ?: return
        adapter = MemberListAdapter(context, args).also { recyclerView?.adapter = it }
    }

    companion object {
        const val ARG_CID = "conversation_id"
        const val ARG_IDENTIFY = "activity_identify"
        const val IDENTIFY_AT = "ACTIVITY_IDENTIFY_AT"
        const val IDENTIFY_ADD_MEMBERS = "im_identifiy_chat_add_members"
    }
}
