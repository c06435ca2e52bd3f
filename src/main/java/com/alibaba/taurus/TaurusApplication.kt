package com.alibaba.taurus

import android.app.Application
import unnamed.HttpClient
import unnamed.LocalHttpClient
import unnamed.NavigatorService
import unnamed.ServiceLocator2

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        ServiceLocator2.register(HttpClient::class.java, LocalHttpClient())
        ServiceLocator2.register(NavigatorService::class.java, NavigatorService())
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
