/*
 * Sends a text message through the engine for user 7 and checks where its trace ends up. It polls
 * for up to ten seconds until Analytics has recorded a log event for the fullLinkLogs module that
 * mentions conversation c22. It also waits until no trace rows for the message's tcid remain in
 * the user's cache table. Sampling is set by a tenant config whose white list holds the current
 * uid, and restore removes it after the test.
 */
package com.alibaba.taurus.im

import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgTextContent
import com.alibaba.android.ark.AIMMsgSendMessage
import com.alibaba.android.ark.AIMMsgSendMsgListener
import com.alibaba.android.ark.AIMUserId
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Analytics
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.LoginManager
import unnamed.TaurusDatabaseManager

/** The trace point the engine commits for a sent message ends its trace: it is stored, uploaded as one batch for a sampled user, then deleted. */
@RunWith(RobolectricTestRunner::class)
class ImFullLinkUploadTest {

    @After
    fun restore() {
        // Removes the upload-rate entry so it does not affect later tests.
        ConfigRepository.getInstance().remove("tenant_config", "msg_full_link_upload_rate")
    }

    @Test
    fun endPointUploadsItsTraceAndDropsTheRows() {
        val uid = LoginManager.getInstance().getUid()
        // The uid is read first so the white list names the same user whose database is read
        // below.
        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "msg_full_link_upload_rate", "{\"range\":[0,0],\"white\":[\"$uid\"]}", ""))
        val text = AIMMsgContent(AIMMsgContentType.CONTENT_TYPE_TEXT, AIMMsgTextContent("hi", null, null), null, null, null, null, null, null, null)
        var sent: AIMMessage? = null
        // OnSuccess must run before SendMessage returns, since sent is read right after without
        // waiting.
        AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d"))!!.GetMsgService().SendMessage(AIMMsgSendMessage("c22", text, null, null, null, null, null, false),
            object : AIMMsgSendMsgListener {
                override fun OnProgress(progress: Double) {}
                override fun OnSuccess(message: AIMMessage) {
                    sent = message
                }
                override fun OnFailure(error: AIMError) {}
            }, null)
        // The trace id joins the conversation id, the user id 7 and the message's local id with
        // underscores, e.g. c22_7_ followed by the local id.
        val tcid = "c22_7_" + sent!!.localid

        val dao = TaurusDatabaseManager.getGlobalDatabase().getDatabase(uid).cacheDao
        val deadline = System.currentTimeMillis() + 10_000
        // One reader thread runs every query, so the polling loop on the test thread never queries
        // Room itself.
        val reader = java.util.concurrent.Executors.newSingleThreadExecutor()
        // Room refuses queries on the main thread.
        fun rows() = reader.submit<Int> { dao.getByTcid(tcid).size }.get()
        // Matches the uploaded batch by its kind, its module and the conversation id appearing in
        // its log text.
        fun uploaded() = Analytics.getInstance().events.toList().any { it.kind == "log" && it.module == "fullLinkLogs" && it.values["log"].toString().contains("c22") }
        // Both conditions must hold together: an upload alone could still leave rows, and no rows
        // alone could mean nothing was stored yet.
        while (!(uploaded() && rows() == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertTrue(uploaded())
        assertTrue(rows() == 0)
        reader.shutdown()
    }
}
