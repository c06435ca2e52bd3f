package com.alibaba.taurus.lightapp

import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadRequest
import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadResult
import com.alibaba.taurus.lightapp.plugin.TaurusMiniWidgetResourcePluginImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CloudTracker
import unnamed.ExtendedCallback

/** 15.9: the plugin package fetch goes over the RpcInvoker ImActivator registers; a server error reaches onException. */
@RunWith(RobolectricTestRunner::class)
class Area15PluginPackageTest {

    @After
    fun tearDown() {
        CloudTracker.records.clear()
    }

    @Test
    fun rpcErrorReachesTheExtendedCallback() {
        val errors = ArrayList<List<Any?>>()
        val callback = object : ExtendedCallback<MiniAppAriverPluginPackageDownloadResult> {
            override fun onSuccess(result: MiniAppAriverPluginPackageDownloadResult?) {
                errors.add(listOf("success"))
            }

            override fun onException(code: String?, msg: String?, extra: Any?) {
                errors.add(listOf(code, msg, extra))
            }
        }

        assertTrue(TaurusMiniWidgetResourcePluginImpl().getPluginPackage(MiniAppAriverPluginPackageDownloadRequest(), callback))

        val message = "no such API: /r/Adaptor/MiniAppExtI/getPluginPackage"
        assertEquals(listOf(listOf(message, message, null)), errors)
        assertEquals(listOf("fail", "LightApp", "lightapp_get_plugin_package", message, message, null), CloudTracker.records.last())
    }
}
