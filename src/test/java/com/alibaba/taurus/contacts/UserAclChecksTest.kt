/*
 * Fills UserBaseServer with two configs, one full config and one allowed operation, then calls
 * three UserRepository methods and captures each answer in an Answer callback.
 */
package com.alibaba.taurus.contacts

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Callback2
import unnamed.ServiceLocator2
import unnamed.UserBaseServer
import unnamed.UserPermissionResult
import unnamed.UserRepository

/** The repository asks the ACL server for configs, full configs and operations. */
@RunWith(RobolectricTestRunner::class)
class UserAclChecksTest {

    /**
     * Keeps the last value passed to onSuccess, so each check can be read right after its call.
     */
    private class Answer<T> : Callback2<T> {
        var data: T? = null
        override fun onSuccess(data: T?) {
            this.data = data
        }
    }

    @After
    fun tearDown() {
        UserBaseServer.clear()
    }

    @Test
    fun aclAnswersFollowTheRequestedCodes() {
        UserBaseServer.putConfig("a", "true")
        UserBaseServer.putConfig("b", "x")
        UserBaseServer.putFullConfig("a", false, "no")
        UserBaseServer.allow("t", "call")
        val repository = ServiceLocator2.get(UserRepository::class.java)!!

        val visible = Answer<List<Boolean>>()
        repository.checkUsersVisible(listOf("a", "b"), visible)
        // Config a holds true and b holds x, giving true then false, in the order of the requested
        // codes.
        assertEquals(listOf(true, false), visible.data)

        val full = Answer<List<UserPermissionResult>>()
        repository.fetchUserGroups(listOf("a"), full)
        // fetchUserGroups hands back the full config record for a: false, with message no.
        assertEquals(listOf(UserPermissionResult("a", false, "no")), full.data)

        val operations = Answer<List<Boolean>>()
        repository.checkUsersInGroup("t", listOf("call", "chat"), operations)
        // Only call is allowed for t, so call and chat give true and false.
        assertEquals(listOf(true, false), operations.data)
    }
}
