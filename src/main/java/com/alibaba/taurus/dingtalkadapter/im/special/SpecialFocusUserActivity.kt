/*
 * Lists the past week's messages from specially followed users in one conversation. onCreate reads
 * the title and conversation id from the start bundle, sets up a linear RecyclerView with a
 * SpecialFocusUserAdapter, and then starts the load. The MessageService callback drops system
 * messages, decrypts the rest in place and posts them to the adapter on the main thread. The
 * adapter must be created before loading starts, because the callback writes to it.
 */
package com.alibaba.taurus.dingtalkadapter.im.special

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import com.alibaba.dinggov.ui.BaseActionBarActivity
import com.alibaba.dinggov.ui.widget.TaurusPageableRecyclerView
import com.alibaba.taurus.dingtalkadapter.encrypt.MessageEncryptHelper
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.Message
import com.alibaba.wukong.im.MessageService
import unnamed.ActionBarPresenter
import unnamed.AppResources
import unnamed.Logger3
import unnamed.SpecialFocusStore
import unnamed.SpecialFocusUserAdapter

class SpecialFocusUserActivity : BaseActionBarActivity<ActionBarPresenter>() {

    private var title : String = ""
    private var conversationId : String = ""
    private lateinit var recyclerView: TaurusPageableRecyclerView
    private lateinit var adapter: SpecialFocusUserAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        // If the bundle or a key is missing, toString() on a null String? gives the text "null",
        // so title and conversationId are never Kotlin null.
        val bundle = intent?.getBundleExtra("start_special_focus_Bundle")
        title = bundle?.getString("conversation_title").toString()
        conversationId = bundle?.getString("conversation_id").toString()
        setTitle(title)
        recyclerView = findViewById(AppResources.Id.special_focus_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The cast throws if the view's animator is not a SimpleItemAnimator; turning off change
        // animations stops setData refreshes from cross-fading rows.
        val anim = recyclerView.itemAnimator as SimpleItemAnimator
        anim.supportsChangeAnimations = false
        adapter = SpecialFocusUserAdapter(this, conversationId)
        recyclerView.adapter = adapter
        loadSpecialFocusUsers()
    }

    private fun loadSpecialFocusUsers() {
        val mainHandler = Handler(Looper.getMainLooper())
        val messageService = IMEngine.getIMService(MessageService::class.java)
        // last 7 days
        val startTime = System.currentTimeMillis() - 604800000
        // The conversation id, the start time, 100 and the ids held by SpecialFocusStore are all
        // passed to the service, and the results arrive on the callback below.
        messageService.listSpecialFocusUserMessages(conversationId, startTime, 100, SpecialFocusStore.getInstance().ids, object : Callback<List<Message>?> {
            override fun onSuccess(data: List<Message>?) {
                handleMessages(data)
            }

            override fun onException(code: String, reason: String) {
                // Only the error code is logged; the reason is dropped and the list stays empty.
                Logger3.warn("_IM_GD_", "SpecialFocusUserActivity", code)
            }

            override fun onProgress(data: List<Message>?, progress: Int) {
                handleProgress(data, progress)
            }
            private fun handleMessages(messages: List<Message>?) {
                if (messages == null) {
                    return
                }
                try {
                    // System-created messages are removed before decryption, so only messages from
                    // people are shown.
                    val hMessages = messages.filter { it.creatorType() != Message.CreatorType.SYSTEM }
                    for (message in hMessages) {
                        MessageEncryptHelper.decryptMessage(message)
                    }
                    // The adapter is updated through the main-looper handler because the callback
                    // thread is not assumed to be the UI thread.
                    mainHandler.post { adapter.setData(hMessages) }
                } catch (e: Exception) {
                    Logger3.warn("_IM_GD_", "SpecialFocusUserActivity", e.message)
                }
            }
            // Partial batches are ignored; only onSuccess fills the list.
            private fun handleProgress(messages: List<Message>?, progress: Int) {
            }
        })
    }

    override fun needFontScale(): Boolean {
        return true
    }

    override fun getLayoutId()=  AppResources.Layout.activity_special_focus


}
