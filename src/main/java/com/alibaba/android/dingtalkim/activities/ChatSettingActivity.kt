/*
 * Loads the conversation named in the intent and builds its settings page around it. onCreate
 * creates the delegate first and then asks the conversation service for the conversation. Only a
 * successful reply stores it and calls bind(), so the buttons and slot rows are wired only once
 * the conversation is known. bind() gives the add-member button and the avatar to the delegate,
 * then gathers entries from the conversation-setting slot by chat type and adds one TextView row
 * for each entry that shows.
 */
package com.alibaba.android.dingtalkim.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin
import com.alibaba.taurus.R
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import unnamed.AddMemberHelper
import unnamed.ChatMemberNavigator
import unnamed.ChatSettingDelegate
import unnamed.ChatSettingHost
import unnamed.ConversationHelper
import unnamed.ConversationSettingSlot
import unnamed.GroupUtils
import unnamed.MenuConfig
import unnamed.PluginManager

/**
 * The chat settings page of the conversation in the intent ("conversation_id"): the "conversation
 * setting" slot items that show for the chat, the members and add-member entries; plugins decide through ChatSettingDelegate.
 */
class ChatSettingActivity : AppCompatActivity(), ChatSettingHost {
    /**
     * Stays null until the service callback succeeds, and getConversation() returns it as is, so
     * host callers see null before loading finishes.
     */
    private var conversation: Conversation? = null
    lateinit var delegate: ChatSettingDelegate
        private set

    override fun getActivity(): Activity = this

    override fun getConversation(): Conversation? = conversation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_setting)
        // Must be created before the request, because bind() uses the delegate as soon as the
        // reply arrives.
        delegate = ChatSettingDelegate(this)
        val cid = intent.getStringExtra(EXTRA_CID)
        // If the service lookup yields null, no callback ever fires and the page keeps only its
        // inflated layout; a missing extra passes a null cid through unchanged.
        IMEngine.getIMService(ConversationService::class.java)?.getConversation(object : Callback<Conversation> {
            override fun onSuccess(result: Conversation) {
                conversation = result
                bind()
            }

            override fun onException(code: String?, reason: String?) {
                // On failure only the title shows the reason; bind() is never called, so no row or
                // click handler is set.
                findViewById<TextView>(R.id.tv_chat_setting_title).text = reason
            }

            override fun onProgress(data: Conversation?, progress: Int) {}
        }, cid)
    }

    private fun bind() {
        val addButton = findViewById<Button>(R.id.btn_chat_setting_add_members)
        delegate.bindSettingItem(IChatSettingPlugin.SettingItem.ADD_MEMBER, addButton)
        addButton.setOnClickListener { AddMemberHelper.addMembers(this, conversation, null) }
        findViewById<Button>(R.id.btn_chat_setting_members).setOnClickListener {
            val params = Bundle()
            // The members button reuses navigateToAddMembers and marks the call with the
            // show-member value under "activity_identify".
            params.putString("activity_identify", "activity_identify_show_member")
            ChatMemberNavigator.navigateToAddMembers(this, conversation, ConversationHelper.getOrgId(conversation), params)
        }
        findViewById<Button>(R.id.btn_chat_setting_auto_translate).setOnClickListener {
            startActivity(Intent(this, AutoTranslateSettingActivity::class.java).putExtra("cid", conversation?.conversationId()))
        }
        val avatar = findViewById<ImageView>(R.id.iv_chat_setting_avatar)
        delegate.bindGroupAvatar(avatar)
        val slot = PluginManager.getInstance().getPlugin(ConversationSettingSlot::class.java)
        val items = findViewById<LinearLayout>(R.id.ll_chat_setting_items)
        // The success callback sets the conversation before calling bind(), so this return only
        // guards; the buttons and avatar above are wired either way.
        val conv = conversation ?: return
        // Single chats add their own functions and chat menus; each item gives its entry for this chat, or none where it does not show.
        val entries = slot?.settingFuncs.orEmpty() + if (GroupUtils.isGroupConversation(conv)) slot?.groupChatMenus.orEmpty()
        else (slot?.singleFuncs.orEmpty() + slot?.singleChatMenus.orEmpty())
        // Entry order is settingFuncs then groupChatMenus for a group chat, and settingFuncs,
        // singleFuncs, singleChatMenus for a single chat; a null slot makes each part empty, so no
        // rows are added. Every item gets the same config carrying the chat title.
        val config = MenuConfig.Builder().setTitle(conv.title()).build()
        // mapNotNull drops items whose createItem gives null and keeps the slot's order for the
        // rest.
        entries.mapNotNull { it.createItem(this, conv, config) }.forEach { entry ->
            items.addView(TextView(this).apply {
                text = entry.title.text
                setOnClickListener {
                    entry.action.execute()
                    // The label is read when the row is made and again right after each click, so
                    // an action that changes its title shows the new text; a change made at any
                    // other time is not picked up.
                    text = entry.title.text
                }
            })
        }
    }

    companion object {
        const val EXTRA_CID = "conversation_id"
    }
}
