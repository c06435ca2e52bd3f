/*
 * Tests that fetch services from ServiceLocator2 and drive them through Result callbacks. Values
 * are read straight after each call, so the calls must complete synchronously. The DING test sends
 * a message, lists the newest one, marks it read, and checks the scene recorded by DingServer. The
 * agency test applies two principals under two authority types, lists them by a comma-separated
 * type string, and checks that an empty type string fails with error code 400.
 */
package com.alibaba.taurus.calendartodo

import com.alibaba.taurus.im.base.DingService
import com.alibaba.taurus.im.base.model.ding.DingListModel
import com.alibaba.taurus.im.base.model.ding.DingSendModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.alibaba.taurus.todo.model.agency.Principal
import com.alibaba.taurus.todo.model.agency.param.ApplyAgencyRequestParam
import unnamed.AgencyApi
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.DingServer
import unnamed.ServiceLocator2

/** The DING service ImActivator registers sends, lists and marks read with the scene; the agency API the app registers. */
@RunWith(RobolectricTestRunner::class)
class DingServiceTest {

    /**
     * Keeps whatever the last callback delivered. Both fields stay null until a callback runs, so
     * a null value after a call means either no synchronous success or a failure.
     */
    private class Result<T> : Callback2<T> {
        var value: T? = null
        var error: CallbackError? = null
        override fun onSuccess(data: T?) {
            value = data
        }

        override fun onFailure(error: CallbackError?) {
            this.error = error
        }
    }

    @Test
    fun sentDingIsListedAndMarkedReadWithItsScene() {
        val service = ServiceLocator2.get(DingService::class.java)!!
        val sent = Result<Boolean>()
        service.sendDing(DingSendModel().apply { receivers = listOf("u2"); text = "hi"; type = "app" }, sent)
        assertEquals(true, sent.value)

        val list = Result<DingListModel>()
        service.fetchDingList("cid", "u1", DingService.FetchDirection.DOWN, list)
        // The test takes entry 0 of the DOWN listing as the message it just sent.
        val newest = list.value!!.dings[0]
        assertEquals("hi", newest.text)

        val read = Result<Boolean>()
        service.markRead(newest.msgId, DingService.DingReadScene.DING_SESSION_READ, read)
        assertEquals(true, read.value)
        // DingServer.reads holds (message id, scene) pairs. The DING_SESSION_READ scene must be
        // recorded as "session".
        assertEquals(newest.msgId to "session", DingServer.reads.last())
    }

    @Test
    fun appliedPrincipalsAreListedByAuthority() {
        val api = ServiceLocator2.get(AgencyApi::class.java)!!
        val applied = Result<Boolean>()
        // Both calls share one Result, so the assertion below only checks the outcome of the
        // second apply.
        listOf("a" to "p1", "b" to "p2").forEach { (type, id) ->
            api.applyAgency(ApplyAgencyRequestParam().apply { authorityType = type; principal = Principal().apply { userId = id } }, applied)
        }
        assertEquals(true, applied.value)

        val principals = Result<List<Principal>>()
        // The expected order p1, p2 follows the order of the types in "a,b".
        api.getPrincipals("a,b", principals)
        assertEquals(listOf("p1", "p2"), principals.value!!.map { it.userId })

        val failed = Result<List<Principal>>()
        // An empty type string must report a failure, not an empty list. errorCode is compared as
        // a String.
        api.getPrincipals("", failed)
        assertEquals("400", failed.error!!.errorCode)
    }
}
