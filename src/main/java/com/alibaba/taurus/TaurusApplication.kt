package com.alibaba.taurus

import android.app.Application
import com.alibaba.bee.DBManager
import unnamed.AppContextHolder
import com.alibaba.taurus.traceroute.NetworkDiagnoticActivator
import unnamed.EventReporter
import unnamed.MetricsService
import unnamed.PerformanceMonitor
import unnamed.StatTracker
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
        DBManager.getInstance().init(this)
        GlobalContext.context = this
        ServiceLocator2.register(UriNavigator::class.java, UriNavigator())
        ServiceLocator2.register(UpgradeService::class.java, UpgradeService())
        NetworkDiagnoticActivator().start(emptyMap())
        ServiceLocator2.register(StatTracker::class.java, StatTracker())
        ServiceLocator2.register(MetricsService::class.java, EventReporter())
        if (ServiceLocator2.get(unnamed.HttpService::class.java) == null) ServiceLocator2.register(unnamed.HttpService::class.java, unnamed.InMemoryAuditLogServer())
        ServiceLocator2.register(unnamed.UserTrackService::class.java, unnamed.UserTrackServiceImpl())
        ServiceLocator2.register(unnamed.ContactService::class.java, unnamed.InMemoryContactServer())
        PerformanceMonitor.getInstance().init(this, AppContextHolder.isDebug())
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
