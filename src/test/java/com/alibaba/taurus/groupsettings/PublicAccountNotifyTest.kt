/*
 * Checks the push switch of an account conversation. With the account's id on a whitelist from the
 * app config, querySubscribeState answers subscribed without any crowd-server call.
 * setNotifyEnabled(false) then sends an unsubscribe to the crowd server and marks the conversation
 * locally. The config entry is stored before the manager is first asked. restore removes that
 * entry and clears the kept whitelist by reflection after each test.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.taurus.AppLogin
import com.alibaba.android.ark.AIMConversation
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMUserId
import com.alibaba.android.dingtalkim.chat.account.idl.CrowdIService
import com.alibaba.wukong.Callback
import com.laiwang.idl.client.ServiceFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.ConversationManager2
import unnamed.InMemoryCrowdServer
import unnamed.PublicNotifyManager
import unnamed.SubscribeResult

/** An account conversation's push switch: whitelist while the feature is off, set on the crowd server. */
@RunWith(RobolectricTestRunner::class)
class PublicAccountNotifyTest {

    @After
    fun restore() {
        ConfigRepository.getInstance().remove("app_config", "im_sys_func_accounts_common")
        // The whitelist is parsed once and kept; drop it so no other test sees it.
        PublicNotifyManager::class.java.getDeclaredField("accountWhitelist").apply { isAccessible = true }.set(PublicNotifyManager, null)
    }

    @Test
    fun whitelistAnswersWithoutTheServerAndTheSwitchIsSetRemotely() {
        AppLogin.signIn(7L)
        // The account id 5 comes from this cid and matches both the whitelist entry and the
        // unsubscribe call below.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetConvService().PutConversation(AIMConversation("7:5", 1, 2))
        // The whitelist value is a JSON array of account ids.
        ConfigRepository.getInstance().put(ConfigEntity("app", "app_config", "im_sys_func_accounts_common", "[5]", ""))
        val conversation = ConversationManager2.getInstance().getConversation("7:5")!!
        val server = ServiceFactory.get(CrowdIService::class.java) as InMemoryCrowdServer
        // Counted so the check below can show that the query made no server call.
        val callsBefore = server.calls().size

        var result: SubscribeResult? = null
        // result is read right after this returns, so the whitelist answer has to come
        // synchronously.
        PublicNotifyManager.querySubscribeState(conversation, object : Callback<SubscribeResult> {
            override fun onSuccess(data: SubscribeResult?) {
                result = data
            }

            override fun onException(code: String?, reason: String?) {}
            override fun onProgress(data: SubscribeResult?, progress: Int) {}
        })
        assertTrue(result!!.subscribed)
        assertEquals(callsBefore, server.calls().size)

        assertTrue(PublicNotifyManager.isNotifyEnabled(conversation))
        PublicNotifyManager.setNotifyEnabled(conversation, false, null)
        assertEquals("unsubscribe:5", server.calls().last())
        // Turning the switch off stores "1" in the conversation's local extras, and the next check
        // reads the switch as off.
        assertEquals("1", conversation.localExtras("public_account_notify"))
        assertFalse(PublicNotifyManager.isNotifyEnabled(conversation))
    }
}
