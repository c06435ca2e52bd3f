package com.alibaba.taurus

import android.app.Application
import com.alibaba.bee.DBManager
import com.alibaba.taurus.traceroute.NetworkDiagnoticActivator
import unnamed.AppContextHolder
import unnamed.EventReporter
import unnamed.GlobalContext
import unnamed.HttpClient
import unnamed.LocalHttpClient
import unnamed.MetricsService
import unnamed.NavigatorService
import unnamed.PerformanceMonitor
import unnamed.ServiceLocator2
import unnamed.StatTracker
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
        PerformanceMonitor.getInstance().init(this, AppContextHolder.isDebug())
        ServiceLocator2.register(HttpClient::class.java, LocalHttpClient())
        ServiceLocator2.register(NavigatorService::class.java, NavigatorService())
        // account (03): secure store, login server, trackers, CA plugin default, launcher lock
        unnamed.ServiceLocator2.register(unnamed.SecurityService::class.java, unnamed.SecurityServiceImpl(this))
        unnamed.ServiceLocator2.register(unnamed.HttpService::class.java, unnamed.InMemoryAccountServer())
        unnamed.ServiceLocator2.register(unnamed.AccountService::class.java, unnamed.AccountService())
        unnamed.ServiceLocator2.register(unnamed.SecretService::class.java, unnamed.InMemorySecretServer())
        unnamed.ServiceLocator2.register(unnamed.AccountSyncService::class.java, unnamed.AccountSyncServiceImpl())
        unnamed.PluginLocator.getInstance().register(unnamed.CaBasePlugin::class.java, unnamed.CaPluginExtension())
        com.alibaba.taurus.activator.LauncherLockBizActivator().start(emptyMap())
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
