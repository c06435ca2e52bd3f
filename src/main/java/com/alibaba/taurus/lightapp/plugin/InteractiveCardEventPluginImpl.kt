/*
 * Routes engine events raised by interactive cards. For "dtOpenLink" it opens the first parameter
 * as a link through LightAppNavigator. It returns true for that event and for "dtCallJsFunc", and
 * false for "dtSendOutData", "dtConfirm" and any other name. build() hands the manifest this same
 * instance through asPlugin().
 */
package com.alibaba.taurus.lightapp.plugin

import com.alibaba.lightapp.runtime.module.ModuleManifest
import com.alibaba.lightapp.runtime.module.plugin.widget.MiniWidgetPlugin
import com.alibaba.taurus.lightapp.nav.LightAppNavigator
import unnamed.AppLogger
import unnamed.EngineCallback
import unnamed.EngineContext

class InteractiveCardEventPluginImpl : MiniWidgetPlugin(), ModuleManifest.Builder {

    override fun build(): Any? {
        return asPlugin()
    }

    /**
     * A null eventName matches no branch and falls through to the final false.
     */
    override fun handleEngineEvent(eventName: String?, engineContext: EngineContext?, params: Array<Any?>?, callback: EngineCallback?): Boolean {
        AppLogger.info(TAG, "eventName = $eventName")
        when (eventName) {
            "dtOpenLink" -> {
                // Opening needs a non-empty array whose first element is a String. For example,
                // arrayOf(42) logs a warning instead, and true is still returned.
                if (params != null && params.isNotEmpty() && params[0] is String) {
                    val openLink = params[0] as String
                    AppLogger.info(TAG, "openLink = $openLink")
                    LightAppNavigator.open(openLink)
                } else {
                    // params?.getOrNull(0) yields null for a null or empty array, so building this
                    // message cannot throw an index error.
                    AppLogger.warn(TAG, "DX_EVENT_DT_OPEN_LINK fail," + params?.getOrNull(0))
                }
                return true
            }
            "dtSendOutData" -> {
                AppLogger.info(TAG, "dtSendOutData transfer to light app sdk process")
                return false
            }
            "dtConfirm" -> return false
            "dtCallJsFunc" -> return true
        }

        return false
    }

    fun asPlugin(): MiniWidgetPlugin? = this

    companion object {
        private const val TAG = "InteractiveCardEventPluginImpl"
    }

}
