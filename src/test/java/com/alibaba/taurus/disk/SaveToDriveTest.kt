package com.alibaba.taurus.disk

import android.os.Looper
import com.alibaba.fastjson.JSONObject
import com.alibaba.taurus.disk.interfaze.model.DiskSpaceDentry
import com.alibaba.taurus.web.core.JsBridge
import com.alibaba.taurus.web.core.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ApiCallback
import unnamed.ApiRequest
import unnamed.InMemoryDriveServer
import unnamed.InMemoryMediaServer
import unnamed.DiskApi
import unnamed.DiskApi2
import unnamed.SourceLocator
import unnamed.ServiceLocator2

/** 10.2: saving a drive file elsewhere opens the folder picker mini-app; its answer copies the file into that folder. */
@RunWith(RobolectricTestRunner::class)
class SaveToDriveTest {

    @Test
    fun chosenFolderReceivesTheFile() {
        val mediaId = InMemoryMediaServer.put("drive file".toByteArray())
        val dentryId = DiskApi.addDentry("s1", "0", "c.txt", mediaId, "", 10L).data()!!.id
        ServiceLocator2.get(DiskApi2::class.java)!!.uploadFile(SourceLocator.create(DiskSpaceDentry.asSource(dentryId)))

        val picker = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, picker.component!!.className)
        assertEquals("1000000000000004", picker.getStringExtra(WebViewActivity.EXTRA_APP_ID))
        assertEquals("pages/chooseCloudFolder/index", picker.getStringExtra("page"))
        val query = picker.getStringExtra("query")!!
        val requestCode = query.substringAfter("requestCode=").substringBefore('&')

        val params = JSONObject().apply {
            put("requestCode", requestCode)
            put("params", JSONObject().apply { put("spaceId", "s2"); put("dirId", "0") })
        }
        JsBridge.dispatch("completeOperation", ApiRequest("1000000000000004", params), object : ApiCallback() {})
        val server = ServiceLocator2.get(InMemoryDriveServer::class.java)!!
        val end = System.currentTimeMillis() + 10000
        while (server.list("s2", "0").isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("c.txt"), server.list("s2", "0").map { it.name })
    }
}
