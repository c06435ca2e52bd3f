package com.alibaba.taurus

import android.app.Application
import com.alibaba.bee.DBManager
import unnamed.AppContextHolder

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)
        DBManager.getInstance().init(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
