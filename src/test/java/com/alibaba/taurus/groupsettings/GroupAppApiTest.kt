/*
 * Checks the group-app API against the fake server registered with ServiceFactory. A null auth
 * request is answered through onException with code "101002" and reason "PARAMETER_ERR". A send
 * request is answered through onDataReceived with send status 1, and the server records its leave
 * message.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.android.dingtalkim.base.model.GroupAppAuthResponseObject
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserRequestObject
import com.alibaba.android.dingtalkim.base.model.GroupAppSendMsgAsUserResponseObject
import com.alibaba.android.dingtalkim.chat.imopen.idl.GroupAppMessageService
import com.laiwang.idl.client.ServiceFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DataCallback
import unnamed.GroupAppApi
import unnamed.InMemoryGroupAppServer

/** Group-app calls are checked, then answered by the open-IM server. */
@RunWith(RobolectricTestRunner::class)
class GroupAppApiTest {

    /**
     * Keeps whichever callback fired, so a test can read data after a success or code and reason
     * after a failure; progress is ignored.
     */
    private class Result<T> : DataCallback<T> {
        var data: T? = null
        var code: String? = null
        var reason: String? = null
        override fun onDataReceived(data: T) {
            this.data = data
        }

        override fun onException(code: String?, reason: String?) {
            this.code = code
            this.reason = reason
        }

        override fun onProgress(data: Any?, progress: Int) {}
    }

    @Test
    fun authIsRefusedWithoutARequestAndSendReachesTheServer() {
        val api = GroupAppApi()
        val refused = Result<GroupAppAuthResponseObject>()
        api.auth2(null, refused)
        assertEquals("101002", refused.code)
        assertEquals("PARAMETER_ERR", refused.reason)

        val request = GroupAppSendMsgAsUserRequestObject().apply {
            appId = "app1"
            openConversationId = "a07-open"
            leaveMessage = "hi"
        }
        val sent = Result<GroupAppSendMsgAsUserResponseObject>()
        api.sendMsgAsUser(request, sent)
        assertEquals(1, sent.data!!.sendStatus)
        // The service is cast to the in-memory server so its list of sent requests can be read;
        // last() is the request sent above.
        val server = ServiceFactory.get(GroupAppMessageService::class.java) as InMemoryGroupAppServer
        assertEquals("hi", server.sent().last().leaveMessage)
    }
}
