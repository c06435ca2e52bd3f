package com.alibaba.taurus

import android.app.Application
import com.alibaba.android.dingtalk.navigator.NavigatorInterface
import com.alibaba.android.dingtalk.navigator.NavigatorInterfaceImpl
import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface
import com.alibaba.dingtalk.globaltag.base.`GlobalTagInterface$$Impl`
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.rimetimpl.ConfigImpl
import com.alibaba.taurus.rimetimpl.GaeaConfigImpl
import unnamed.AppContextHolder
import unnamed.BundleManager
import unnamed.ConfigHolder
import unnamed.ConfigServiceImpl
import unnamed.GovRequestService
import unnamed.LocalHttpClient
import unnamed.ServiceFactory
import unnamed.ServiceLocator2
import unnamed.TaurusNativeServiceFactory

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
        val config = ConfigServiceImpl()
        ServiceLocator2.register(ConfigService::class.java, config)
        ServiceLocator2.register(GovRequestService::class.java, GovRequestService(LocalHttpClient(), config.envConfig.getUrl(2)))
        ConfigHolder.getInstance().install(ConfigImpl(), GaeaConfigImpl())
        ServiceLocator2.register(ServiceFactory::class.java, TaurusNativeServiceFactory())
        ServiceLocator2.register(GlobalTagInterface::class.java, `GlobalTagInterface$$Impl`())
        ServiceLocator2.register(NavigatorInterface::class.java, NavigatorInterfaceImpl())
        BundleManager.instance.init2(this)
    }

    companion object {
        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
