package com.alibaba.taurus

import android.app.Application
import unnamed.AppContextHolder
import unnamed.GlobalContext

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)
        GlobalContext.context = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
