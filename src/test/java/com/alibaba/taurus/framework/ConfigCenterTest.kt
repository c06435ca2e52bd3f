/*
 * Tests the config-center client through a ConfigSwitchListener attached to a real Switch.
 * Checking the switch sends an update to the recording ConfigCenterServer and reports the key and
 * the new state. getUserConfig then reads back the stored value. A LoginEvent, once the main
 * looper runs, copies the user config into the ConfigService repository.
 */
package com.alibaba.taurus.framework

import android.app.Activity
import android.os.Looper
import android.widget.Switch
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.todo.model.TodoUserConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Callback2
import unnamed.CallbackError
import unnamed.ConfigCenter
import unnamed.LoginEvent
import unnamed.ServiceLocator2
import unnamed.ConfigCenterServer
import unnamed.ConfigSwitchListener

@RunWith(RobolectricTestRunner::class)
class ConfigCenterTest {

    @Test
    fun switchUpdatesTheUserConfigOnTheServer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val client = ServiceLocator2.get(ConfigCenter::class.java)!!
        val results = ArrayList<Pair<String?, Boolean>>()
        val switch = Switch(activity)
        // The listener gets the client, the key "k", the activity and a result listener.
        switch.setOnCheckedChangeListener(ConfigSwitchListener(client, "k", activity,
            object : ConfigSwitchListener.ResultListener {
                override fun onResult(key: String?, isChecked: Boolean) {
                    results.add(key to isChecked)
                }

                override fun onError(error: CallbackError) {}
            }))
        // Setting isChecked fires the listener, and the result is asserted with no idling, so the
        // update and its reply complete synchronously.
        switch.isChecked = true

        assertEquals(listOf("k" to true), results)
        // received records each request as a path and a parameter map; the last one is
        // destructured here.
        val (path, params) = ConfigCenterServer.received.last()
        assertEquals("/configCenter/updateUserConfig", path)
        // The switch state is sent as the string "true" under the "val" parameter, in namespace
        // "user_config".
        assertEquals(mapOf("namespace" to "user_config", "key" to "k", "val" to "true"), params)

        var config: TodoUserConfig? = null
        // The callback has to run before getUserConfig returns; otherwise config stays null and
        // the !! below throws.
        client.getUserConfig(object : Callback2<TodoUserConfig> {
            override fun onSuccess(data: TodoUserConfig?) {
                config = data
            }
        })
        assertTrue(config!!.getBoolean("k", false))

        // A login fills the config repository from the config center
        ServiceLocator2.post(LoginEvent(1))
        shadowOf(Looper.getMainLooper()).idle()
        // After the login, the namespace and key resolve to "true" instead of the default "d".
        assertEquals("true", ServiceLocator2.get(ConfigService::class.java)!!.getConfig("user_config", "k", "d"))
    }
}
