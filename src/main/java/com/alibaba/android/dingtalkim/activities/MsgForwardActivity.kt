/*
 * Lists conversation ids from the conv service and, on a tap, sends a local broadcast with the
 * chosen id and the seed copied from the start intent, then closes. A missing service gives an
 * empty list.
 */
package com.alibaba.android.dingtalkim.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.widget.ArrayAdapter
import android.widget.ListView
import unnamed.ArkServiceLocator

/**
 * The forward picker (IMInterface.nav2MsgForwardPage): lists the account's conversations; the one
 * picked goes back as the "com.workapp.conversation.FORWARD" broadcast with the caller's seed.
 */
class MsgForwardActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rows show raw cids, and the same ids list serves as the adapter data and the lookup
        // in pick().
        val ids = ArkServiceLocator.getInstance().getConvService()?.ListConversations().orEmpty().map { it.cid }
        val list = ListView(this).apply {
            adapter = ArrayAdapter(this@MsgForwardActivity, android.R.layout.simple_list_item_1, ids)
            setOnItemClickListener { _, _, position, _ -> pick(ids[position]) }
        }
        setContentView(list)
    }

    fun pick(cid: String) {
        // When the start intent has no seed, the broadcast carries 0.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.workapp.conversation.FORWARD")
            .putExtra("intent_key_menu_seed", intent.getLongExtra("intent_key_menu_seed", 0L))
            .putExtra("conversation_id", cid))
        finish()
    }
}
