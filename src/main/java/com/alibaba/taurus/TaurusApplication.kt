package com.alibaba.taurus

import android.app.Application
import com.alibaba.bee.DBManager
import com.alibaba.taurus.traceroute.NetworkDiagnoticActivator
import unnamed.AppContextHolder
import unnamed.EventReporter
import unnamed.GlobalContext
import unnamed.MetricsService
import unnamed.PerformanceMonitor
import unnamed.ServiceLocator2
import unnamed.StatTracker
import unnamed.UpgradeService
import unnamed.UriNavigator
import unnamed.HttpClient
import unnamed.LoadingController
import unnamed.Router
import unnamed.LocalHttpClient
import unnamed.NavigatorService

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)
        DBManager.getInstance().init(this)
        GlobalContext.context = this
        ServiceLocator2.register(UriNavigator::class.java, UriNavigator())
        ServiceLocator2.register(UpgradeService::class.java, UpgradeService())
        NetworkDiagnoticActivator().start(emptyMap())
        ServiceLocator2.register(StatTracker::class.java, StatTracker())
        ServiceLocator2.register(MetricsService::class.java, EventReporter())
        PerformanceMonitor.getInstance().init(this, AppContextHolder.isDebug())
        ServiceLocator2.register(HttpClient::class.java, LocalHttpClient())
        ServiceLocator2.register(NavigatorService::class.java, NavigatorService())
        LoadingController.init(this)
        ServiceLocator2.register(Router::class.java, Router.getInstance())
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
