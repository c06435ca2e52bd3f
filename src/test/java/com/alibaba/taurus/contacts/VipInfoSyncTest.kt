/*
 * Exercises two paths into VIP state. In the first, login fields are set, an ImInitFinish local
 * broadcast is sent synchronously, and a system message on the update_employee_monitor_tag channel
 * is delivered through IMService2Impl. The test then checks the VipInfoManager status, the user
 * tag and the newest userType analytics record. In the second, ValidateTokenHandler binds tenant 7
 * and employee e7, and VipChecker is asked about them. tearDown clears both tenant/employee pairs
 * and logs out, since VipInfoManager and LoginManager keep state across tests.
 */
package com.alibaba.taurus.contacts

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.alibaba.dinggov.bundle.account.model.ValidateTokenResponse
import com.alibaba.taurus.im.base.idl.SysMsgModel
import com.alibaba.taurus.vip.model.VipInfo
import com.alibaba.taurus.vip.model.VipStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.Analytics
import unnamed.IMService2
import unnamed.IMService2Impl
import unnamed.LoginManager
import unnamed.ServiceLocator2
import unnamed.UserTagService
import unnamed.ValidateTokenHandler
import unnamed.VipChecker
import unnamed.VipInfoManager

/** Once IM has started, a monitor-tag push for the signed-in employee sets the VIP level; VipChecker answers for the employee bound at login. */
@RunWith(RobolectricTestRunner::class)
class VipInfoSyncTest {

    @After
    fun tearDown() {
        VipInfoManager.refreshVipInfo("t", "e", emptyList())
        VipInfoManager.refreshVipInfo("7", "e7", emptyList())
        LoginManager.getInstance().logout()
    }

    @Test
    fun monitorTagPushSetsTheVipLevel() {
        // Tenant t and employee e must match tenant_id and employee_code in the payload below for
        // the push to count as the signed-in employee.
        LoginManager.getInstance().apply { accountId = "a"; tenantId = "t"; employeeCode = "e" }
        val app = RuntimeEnvironment.getApplication()
        // sendBroadcastSync runs the receivers on this thread before returning, so IM start
        // handling is done before the message is delivered.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(Intent("ImInitFinish"))

        (ServiceLocator2.get(IMService2::class.java) as IMService2Impl).deliver(SysMsgModel::class.java, listOf(SysMsgModel().apply {
            bizChannel = "update_employee_monitor_tag"
            payload = "{\"tenant_id\":\"t\",\"employee_code\":\"e\",\"monitor_tags\":[{\"code\":\"TAG_chaojigaoguan_vvip\"}]}"
            msgTime = System.currentTimeMillis()
        }))

        assertEquals(VipStatus.VVIP, VipInfoManager.getStatus("t", "e"))
        assertEquals("TAG_chaojigaoguan_vvip", ServiceLocator2.get(UserTagService::class.java)!!.getTag("User-Level-Tags"))
        // last picks the newest userType entry, because records() can hold more than one.
        assertEquals("vip", Analytics.getInstance().records().last { it.point == "userType" }.values["userType"])
    }

    @Test
    fun vipCheckerAnswersForTheEmployeeBoundAtLogin() {
        // The refresh below is keyed by "7" and "e7", the values passed here as 7L and "e7".
        // VipChecker therefore finds the VIP info only if this login binds that same pair.
        ValidateTokenHandler().onSuccess(ValidateTokenResponse(1L, 7L, "e7"))
        VipInfoManager.refreshVipInfo("7", "e7", listOf(VipInfo("TAG_chaojigaoguan")))

        assertTrue(VipChecker.isVip())
        assertFalse(VipChecker.isRestricted("normal"))
    }
}
