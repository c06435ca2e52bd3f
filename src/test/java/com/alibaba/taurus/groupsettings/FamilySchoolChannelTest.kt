/*
 * Checks the student picker bridge over the "edu.chooseStudents" channel. After subscribe, publish
 * sends the request's cid as the "option" message. An "onOk" message whose data array holds a
 * student becomes a ConfirmResult of Student objects for the listener, and "onCancel" reaches the
 * listener's onCancel.
 */
package com.alibaba.taurus.groupsettings

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.CancelResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.ConfirmResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.RequestParam
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student.Student
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AddMemberResultListener
import unnamed.StudentChannelBridge

/** The student picker is asked over its mini-app channel and its answer becomes a selection. */
@RunWith(RobolectricTestRunner::class)
class FamilySchoolChannelTest {

    @Test
    fun studentPickerRequestAndAnswer() {
        val bridge = StudentChannelBridge()
        var confirmed: ConfirmResult<Any>? = null
        var cancelled: CancelResult? = null
        bridge.setListener(object : AddMemberResultListener<Any> {
            override fun onConfirm(confirmResult: ConfirmResult<Any>?) {
                confirmed = confirmResult
            }

            override fun onCancel(cancelResult: CancelResult?) {
                cancelled = cancelResult
            }
        })
        // The bridge is subscribed before the answers are published. The unsubscribe in finally
        // removes it from the shared channel, so later tests do not see it.
        bridge.subscribe()
        try {
            bridge.publish(RequestParam().apply { cid = "a07-edu" })
            val channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("edu.chooseStudents")
            var option: com.alibaba.fastjson.JSONObject? = null
            // The request was published before this subscription, yet option is set by the next
            // line, so subscribing with true hands over the last message already published.
            channel.subscribe("option", true) { _, _, _, _, data -> option = data }
            assertEquals("a07-edu", option!!["cid"])

            channel.publish("onOk", false, JSON.parseObject("{\"data\":[{\"name\":\"s\",\"uid\":3}]}"))
            val student = confirmed!!.data!![0] as Student
            assertEquals("s", student.name)
            assertEquals(3L, student.uid)

            channel.publish("onCancel", false, JSON.parseObject("{}"))
            assertNotNull(cancelled)
        } finally {
            bridge.unsubscribe()
        }
    }
}
