package com.alibaba.taurus.im

import com.alibaba.android.ark.AIMFullLinkPointMsg
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.Analytics
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.FullLinkTraceListener
import unnamed.LoginManager
import unnamed.TaurusDatabaseManager

/** 04.22: an engine trace point that ends a trace is stored, uploaded as one batch for a sampled user, then deleted. */
@RunWith(RobolectricTestRunner::class)
class ImFullLinkUploadTest {

    @After
    fun restore() {
        ConfigRepository.getInstance().remove("tenant_config", "msg_full_link_upload_rate")
    }

    @Test
    fun endPointUploadsItsTraceAndDropsTheRows() {
        val uid = LoginManager.getInstance().getUid()
        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "msg_full_link_upload_rate", "{\"range\":[0,0],\"white\":[\"$uid\"]}", ""))
        val point = AIMFullLinkPointMsg().apply {
            basePoint.tcId = "t22"
            basePoint.traceType = "1"
            basePoint.subTraceType = "2"
            basePoint.stepId = "300"
            basePoint.parent = "-1"
            basePoint.code = "1000"
            basePoint.uid = "7"
            basePoint.deviceId = "dev"
            basePoint.timeStamp = 1L
        }
        FullLinkTraceListener().OnCommitMsgPoint(point)

        val dao = TaurusDatabaseManager.getGlobalDatabase().getDatabase(uid).cacheDao
        val deadline = System.currentTimeMillis() + 10_000
        val reader = java.util.concurrent.Executors.newSingleThreadExecutor()
        // Room refuses queries on the main thread.
        fun rows() = reader.submit<Int> { dao.getByTcid("t22").size }.get()
        fun uploaded() = Analytics.getInstance().events.toList().any { it.kind == "log" && it.module == "fullLinkLogs" && it.values["log"].toString().contains("t22") }
        while (!(uploaded() && rows() == 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        assertTrue(uploaded())
        assertTrue(rows() == 0)
        reader.shutdown()
    }
}
