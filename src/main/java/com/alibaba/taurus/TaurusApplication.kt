package com.alibaba.taurus

import android.app.Application
import unnamed.AppContextHolder
import unnamed.ExternalIntentProcessor
import unnamed.IntentProcessor
import unnamed.PermissionCheckProcessor
import unnamed.PluginRegistry2
import unnamed.PrivacyAgreedProcessor

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)
        registerLaunchProcessors()
    }

    /** The launch passes of HomeActivity and the outside-intent chain read these lists. */
    private fun registerLaunchProcessors() {
        listOf(PrivacyAgreedProcessor(), PermissionCheckProcessor(), ExternalIntentProcessor())
            .forEach { PluginRegistry2.registerPlugin(IntentProcessor::class.java, it) }
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
