/*
 * Checks getPluginPackage in TaurusMiniWidgetResourcePluginImpl, together with the error path of
 * PluginPackageCallback. The IdlCallback records a success as the result's list of plugin URLs and
 * an error as its code and reason. tearDown clears CloudTracker, so the last record read here
 * comes from this test.
 */
package com.alibaba.taurus.lightapp

import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadRequest
import com.alibaba.lightapp.runtime.ariver.resource.rpc.MiniAppAriverPluginPackageDownloadResult
import com.alibaba.taurus.lightapp.plugin.PluginPackageCallback
import com.alibaba.taurus.lightapp.plugin.TaurusMiniWidgetResourcePluginImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.CloudTracker
import unnamed.IdlCallback

/** The plugin package fetch goes over the RpcInvoker ImActivator registers to the package server; errors reach a plain IdlCallback. */
@RunWith(RobolectricTestRunner::class)
class PluginPackageTest {

    @After
    fun tearDown() {
        CloudTracker.records.clear()
    }

    @Test
    fun packagesAnswerAndErrorsReachThePlainCallback() {
        val answers = ArrayList<List<Any?>>()
        val callback = object : IdlCallback<MiniAppAriverPluginPackageDownloadResult> {
            override fun onSuccess(result: MiniAppAriverPluginPackageDownloadResult?) {
                answers.add(result!!.plugins)
            }

            override fun onException(code: String?, reason: String?) {
                answers.add(listOf(code, reason))
            }
        }
        // Plugin "p" at version "2" maps to the path plugins/p/2.zip.
        val request = MiniAppAriverPluginPackageDownloadRequest().apply { appId = "a"; plugins["p"] = "2" }
        // The call returns true, and the answer is already in answers when the next line checks
        // it.
        assertTrue(TaurusMiniWidgetResourcePluginImpl().getPluginPackage(request, callback))
        assertEquals(listOf(listOf("https://localhost/plugins/p/2.zip")), answers)

        // onError with "x" reaches the plain callback with both code and reason set to "x". It
        // also writes a fail record under lightapp_get_plugin_package whose last item is null.
        PluginPackageCallback(callback).onError("x")
        assertEquals(listOf("x", "x"), answers.last())
        assertEquals(listOf("fail", "LightApp", "lightapp_get_plugin_package", "x", "x", null), CloudTracker.records.last())
    }
}
