/*
 * Drives the EMM request classes through their real send path. Each request builds an XML body,
 * and send() passes it to ProtocolV1Client. That client's received list and online flag let the
 * tests see what went out and force sends to fail. Failed sends become rows behind
 * ProviderUris.REQUEST_FAIL_URI, which the tests count through the content resolver, and
 * RequestFailStore later resends them in the background. ProtocolV1Client.online is global state,
 * so a test that switches it off relies on the @After hook to switch it back on.
 */
package com.alibaba.taurus.netmisc

import android.content.ContentValues
import com.nationsky.emmsdk.component.net.ProtocolV1Client
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ComplianceRequest
import unnamed.PolicyListRequest
import unnamed.ProviderUris
import unnamed.RequestFailStore
import unnamed.RequestParams2

/** EMM bodies sent through the SDK stand-in, failures kept and resent. */
@RunWith(RobolectricTestRunner::class)
class EmmRequestTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after each test whatever its outcome, so a test that ends offline cannot make sends in
     * later tests fail.
     */
    @After
    fun online() {
        ProtocolV1Client.online = true
    }

    /**
     * Counts stored failed requests by querying the whole table. The !! expects the provider to
     * answer with a cursor, and use closes that cursor.
     */
    private fun failedRows(): Int =
        app.contentResolver.query(ProviderUris.REQUEST_FAIL_URI, null, null, null, null)!!.use { it.count }

    @Test
    fun policyListSendsOneProfilePerStoredPolicy() {
        // Two stored policies, with FLOW_NUM a and b, should become Profile elements numbered 1
        // and 2, in insertion order.
        for (uuid in listOf("a", "b")) {
            app.contentResolver.insert(ProviderUris.POLICY_URI, ContentValues().apply { put("FLOW_NUM", uuid) })
        }
        assertTrue(PolicyListRequest(3005, RequestParams2(null), app).send())

        // The captured body is the protocol code, a colon, then the XML, so 3005 must lead it.
        val body = ProtocolV1Client.received.last()
        assertTrue(body, body.startsWith("3005:"))
        assertTrue(body, body.contains("<Profile ID=\"1\"><uuid>a</uuid></Profile><Profile ID=\"2\"><uuid>b</uuid></Profile>"))
    }

    @Test
    fun complianceWritesTheViolationTagsInOrder() {
        // Only three of the six Violation tags get values here. The other three must still appear,
        // empty, in their fixed positions.
        val values = ContentValues().apply {
            put("ProcessStrategyId", 4)
            put("VioliationId", 1)
            put("ConditionType", 2)
        }
        val xml = ComplianceRequest(3010, RequestParams2(values), app).buildContent()
        assertTrue(xml, xml.contains("<Violation><VioliationId>1</VioliationId><ConditionType>2</ConditionType>"
                + "<ConditionId></ConditionId><ConditionValue></ConditionValue><ProcessStrategyId>4</ProcessStrategyId>"
                + "<ViolationValue></ViolationValue></Violation>"))
    }

    @Test
    fun failedRequestsAreStoredAndResent() {
        ProtocolV1Client.online = false
        ComplianceRequest(3010, RequestParams2(null), app).send()
        // 3001 is never kept for resending.
        ComplianceRequest(3001, RequestParams2(null), app).send()
        // One row is stored: the 3010 body failed and was kept, and the 3001 body was dropped.
        assertEquals(1, failedRows())
        // A row of an unknown protocol is kept, not taken as sent.
        RequestFailStore.insertFailedRequest(3011, ProtocolV1Client.URL, "c", "V3")

        ProtocolV1Client.online = true
        RequestFailStore.getInstance().resendFailedRequests()
        // Resending runs asynchronously. The test polls for up to five seconds until only one row
        // is left, then waits a further 100 ms for any late delete before asserting.
        val end = System.currentTimeMillis() + 5000
        while (failedRows() > 1 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
        }
        Thread.sleep(100)
        // The row left is the 3011 one, while the 3010 body was resent and its row deleted.
        assertEquals(1, failedRows())
        assertTrue(ProtocolV1Client.received.last().startsWith("3010:"))
    }
}
