/*
 * Tests the channel chooser on DingCreateActivity. Each test seeds tenant channel config in
 * ConfigRepository and user permissions in UserBaseServer, opens the activity with an intent, and
 * reads the type view's model. A plain launch uses the "ding_type" key, and the expected list puts
 * "app" before the tenant's channels. A JsApi launch uses "isv_ding_type" and expects the page's
 * requested channel to be selected. Both stores outlive a single test, so the @After hook clears
 * them.
 */
package com.alibaba.taurus.calendartodo

import android.content.Intent
import android.os.Looper
import com.alibaba.taurus.im.ding.DingCreateActivity
import com.alibaba.taurus.im.open.jsapi.JsApiDingServiceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ConfigEntity
import unnamed.ConfigRepository
import unnamed.DingTypeSelectModel
import unnamed.UserBaseServer

@RunWith(RobolectricTestRunner::class)
class DingTypeSelectTest {

    @After
    fun restore() {
        // Both keys and the permissions are removed after every test, so config seeded in one test
        // never leaks into the next.
        ConfigRepository.getInstance().remove("tenant_config", "ding_type")
        ConfigRepository.getInstance().remove("tenant_config", "isv_ding_type")
        UserBaseServer.clear()
    }

    private fun open(intent: Intent): DingTypeSelectModel {
        val activity = Robolectric.buildActivity(DingCreateActivity::class.java, intent).setup().get()
        // Runs the work the activity posted to the main looper, so the model is filled before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.typeView.model!!
    }

    // The DING page offers "app" and the tenant's channels, with the user's permission for each.
    @Test
    fun dingPageOffersTenantChannelsWithPermissions() {
        // The config value is a JSON array string of channel names.
        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "ding_type", "[\"sms\"]", ""))
        UserBaseServer.putFullConfig("ding_sms", true, null)
        // The third argument is the message kept for a denied permission, checked below under
        // "ding_call".
        UserBaseServer.putFullConfig("ding_call", false, "no calls")
        val model = open(Intent())
        assertEquals(listOf("app", "sms"), model.dingTypes)
        // With no other request, "app" is the selected type.
        assertEquals("app", model.selectedType)
        assertEquals(true, model.permissions["ding_sms"]!!.result)
        assertEquals("no calls", model.permissions["ding_call"]!!.msg)
    }

    // A web page's DING keeps its channel when the tenant allows it; a failed permission query
    // still gives the channels, without permissions.
    @Test
    fun jsApiDingKeepsAllowedChannelWithoutPermissionsOnFailure() {
        ConfigRepository.getInstance().put(ConfigEntity("app", "tenant_config", "isv_ding_type", "[\"app\",\"sms\"]", ""))
        // No permissions are seeded in this test, and the expected outcome is a model with
        // channels but an empty permission map.
        val model = open(Intent().putExtra("DingSourceType", "JsApi")
            .putExtra("JsApiDingModel", JsApiDingServiceImpl.JsApiDingModel(listOf("u2"), null, "1", "hi", null)))
        assertEquals("sms", model.selectedType)
        assertTrue(model.permissions.isEmpty())
    }
}
