/*
 * Checks that sending a custom message of type 6002 records, on the drive server, the sent message
 * id against the dentry id named in its payload. A message whose attachment has no dentryId must
 * record nothing. The test resets the messaging engine and signs in user 7. It sends both messages
 * through that user's message service and polls the server's messageIds map. tearDown logs out and
 * resets the engine again.
 */
package com.alibaba.taurus.disk

import com.alibaba.taurus.AppLogin
import unnamed.LoginManager
import com.alibaba.android.ark.AIMEngine
import com.alibaba.android.ark.AIMError
import com.alibaba.android.ark.AIMMessage
import com.alibaba.android.ark.AIMMsgContent
import com.alibaba.android.ark.AIMMsgContentType
import com.alibaba.android.ark.AIMMsgCustomContent
import com.alibaba.android.ark.AIMMsgSendMessage
import com.alibaba.android.ark.AIMMsgSendMsgListener
import com.alibaba.android.ark.AIMUserId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DiskApi
import unnamed.InMemoryDriveServer
import unnamed.ServiceLocator2

/** A sent file message (6002) binds its dentry to the message id; one without a dentry is skipped. */
@RunWith(RobolectricTestRunner::class)
class ImDiskMessageBinderTest {

    @After
    fun tearDown() {
        LoginManager.getInstance().logout()
        AIMEngine.GetAIMEngine().Reset()
    }

    /**
     * Builds a type-6002 custom message whose binary payload is JSON holding one attachment. The
     * attachment's extension carries dentryId when one is given and is an empty object otherwise.
     */
    private fun fileMessage(dentryId: String?): AIMMsgSendMessage {
        val ext = if (dentryId == null) "{}" else "{\"dentryId\":\"$dentryId\"}"
        val binary = "{\"attachments\":[{\"extension\":$ext}]}".toByteArray()
        val content = AIMMsgContent().apply {
            contentType = AIMMsgContentType.CONTENT_TYPE_CUSTOM
            customContent = AIMMsgCustomContent(6002, binary, "a.txt", "", "")
        }
        return AIMMsgSendMessage("c1", content, ArrayList(), HashMap(), HashMap(), HashMap(), null, false)
    }

    @Test
    fun sentFileMessageBindsItsDentry() {
        AIMEngine.GetAIMEngine().Reset()
        AppLogin.signIn(7L)
        // The message service is fetched for user "7", the same id that was just signed in.
        val store = AIMEngine.GetAIMEngine().GetIMManager(AIMUserId("7", "d")).GetMsgService()
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        val dentryId = DiskApi.addDentry("s", "0", "a.txt", "m", "", 1L).data()!!.id
        val sent = ArrayList<String>()
        val listener = object : AIMMsgSendMsgListener {
            override fun OnProgress(progress: Double) {}
            override fun OnSuccess(message: AIMMessage) {
                sent.add(message.mid)
            }
            override fun OnFailure(error: AIMError) {}
        }

        // The message without a dentry is sent first. It must leave messageIds untouched, which
        // the size check below confirms.
        store.SendMessage(fileMessage(null), listener, null)
        store.SendMessage(fileMessage(dentryId), listener, null)

        val end = System.currentTimeMillis() + 5000
        // The binding reaches the server after the send, so this polls every 20 ms for up to five
        // seconds for the dentry's entry.
        while (server.messageIds[dentryId] == null && System.currentTimeMillis() < end) Thread.sleep(20)
        // sent[1] is the second message's id, which relies on OnSuccess being called in send
        // order.
        assertEquals(sent[1], server.messageIds[dentryId])
        assertEquals(1, server.messageIds.size)
    }
}
