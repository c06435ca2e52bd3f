/*
 * Checks that a system message pushed through SyncService's down-sync reaches subscribers of the
 * IMService2 registered in ServiceLocator2. push sends one package whose body holds a single
 * SysMsgModel on channel updateMeeting. A second IMService2Impl, created directly and never
 * configured, also subscribes. The test expects that second service to receive nothing while the
 * located service's subscriber gets the model.
 */
package com.alibaba.taurus.im

import com.alibaba.taurus.im.base.idl.SysMsgModel
import com.alibaba.wukong.auth.PackageModel
import com.alibaba.wukong.auth.SyncPushModel
import com.alibaba.wukong.sync.SyncService
import com.alibaba.wukong.sync.SyncType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.IMService2
import unnamed.IMService2Impl
import unnamed.ListCallback
import unnamed.ServiceLocator2

/** A sys push through the sync engine reaches the IM service's SysMsgModel subscribers once IM is configured. */
@RunWith(RobolectricTestRunner::class)
class ImSysMsgPushTest {

    /**
     * Accepts every model and gathers each loaded batch, so the test can see exactly which models
     * a subscriber received.
     */
    private class Collect : ListCallback<SysMsgModel> {
        val loaded = ArrayList<SysMsgModel>()
        override fun onStart() {}
        override fun accept(t: SysMsgModel): Boolean = true
        override fun onLoaded(list: List<SysMsgModel>) {
            loaded.addAll(list)
        }
    }

    /**
     * The reply context is null, so no answer is checked here. Delivery is observed through the
     * subscribers alone.
     */
    private fun push() = SyncService.getInstance().startDownSync(SyncType.SYNC, SyncPushModel().apply {
        packageModel = PackageModel()
        body = SyncPushModel.BodyModel().apply { dataList.add(SysMsgModel().apply { bizChannel = "updateMeeting"; payload = "{}" }) }
    }, null)

    @Test
    fun sysPushReachesSubscribersOfTheConfiguredService() {
        val notConfigured = Collect()
        IMService2Impl().subscribe(SysMsgModel::class.java, notConfigured)
        val cb = Collect()
        ServiceLocator2.get(IMService2::class.java)!!.subscribe(SysMsgModel::class.java, cb)
        push()
        assertEquals(listOf("updateMeeting"), cb.loaded.map { it.bizChannel })
        assertTrue(notConfigured.loaded.isEmpty())
    }
}
