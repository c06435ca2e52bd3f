/*
 * Checks the result callback of MessageBoxServiceImpl.showMessage for two calls that differ only
 * in their second field: the first succeeds with ok, the second fails with error code 400.
 */
package com.alibaba.taurus.home.navigator

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.MessageBoxServiceImpl
import unnamed.MessageReadParams

@RunWith(RobolectricTestRunner::class)
class MessageBoxReadAllTest {

    @Test
    fun marksAllReadOnTheServer() {
        val results = mutableListOf<String?>()
        val callback = object : Callback2<String?> {
            override fun onSuccess(data: String?) {
                results.add(data)
            }

            override fun onError(error: CallbackError?) {
                results.add("error ${error?.errorCode}")
            }
        }
        MessageBoxServiceImpl().showMessage(MessageReadParams("t", "a"), callback)
        MessageBoxServiceImpl().showMessage(MessageReadParams("t", ""), callback)
        // Both callbacks run only when the main looper is drained, and they arrive in call order.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("ok", "error 400"), results)
    }
}
