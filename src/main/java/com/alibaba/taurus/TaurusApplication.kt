package com.alibaba.taurus

import android.app.Application
import unnamed.AppContextHolder
import unnamed.GlobalContext
import unnamed.ServiceLocator2
import unnamed.UpgradeService
import unnamed.UriNavigator

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)
        GlobalContext.context = this
        ServiceLocator2.register(UriNavigator::class.java, UriNavigator())
        ServiceLocator2.register(UpgradeService::class.java, UpgradeService())
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
