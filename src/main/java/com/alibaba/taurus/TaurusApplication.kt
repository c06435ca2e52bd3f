package com.alibaba.taurus

import android.app.Application

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // account (03): secure store, login server, trackers, CA plugin default, launcher lock
        unnamed.ServiceLocator2.register(unnamed.SecurityService::class.java, unnamed.SecurityServiceImpl(this))
        unnamed.ServiceLocator2.register(unnamed.HttpService::class.java, unnamed.InMemoryAccountServer())
        unnamed.ServiceLocator2.register(unnamed.AccountService::class.java, unnamed.AccountService())
        unnamed.ServiceLocator2.register(unnamed.SecretService::class.java, unnamed.InMemorySecretServer())
        unnamed.ServiceLocator2.register(unnamed.AccountSyncService::class.java, unnamed.AccountSyncServiceImpl())
        unnamed.ServiceLocator2.register(unnamed.StatTracker::class.java, unnamed.StatTracker())
        unnamed.PluginLocator.getInstance().register(unnamed.CaBasePlugin::class.java, unnamed.CaPluginExtension())
        com.alibaba.taurus.activator.LauncherLockBizActivator().start(emptyMap())
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
