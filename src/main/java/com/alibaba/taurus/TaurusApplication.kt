package com.alibaba.taurus

import android.app.Application
import unnamed.ImEngineSetup

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        ImEngineSetup.start()
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
