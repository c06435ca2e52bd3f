package com.alibaba.taurus

import android.app.Application
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.rimetimpl.ConfigImpl
import com.alibaba.taurus.rimetimpl.GaeaConfigImpl
import unnamed.AppContextHolder
import unnamed.BundleManager
import unnamed.ConfigHolder
import unnamed.ConfigServiceImpl
import unnamed.ServiceFactory
import unnamed.ServiceLocator2
import unnamed.SymCipherService
import unnamed.LocalSymCipherService
import unnamed.TaurusNativeServiceFactory
import com.alibaba.bee.DBManager

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)
        startFramework()
    }

    /** The shared framework (02): config interfaces, extension services, bundles. */
    private fun startFramework() {
        ServiceLocator2.register(ConfigService::class.java, ConfigServiceImpl())
        ConfigHolder.getInstance().install(ConfigImpl(), GaeaConfigImpl())
        ServiceLocator2.register(ServiceFactory::class.java, TaurusNativeServiceFactory())
        BundleManager.instance.init2(this)
        DBManager.getInstance().init(this)
        ServiceLocator2.register(SymCipherService::class.java, LocalSymCipherService())
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
