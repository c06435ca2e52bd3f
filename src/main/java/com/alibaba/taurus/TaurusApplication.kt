package com.alibaba.taurus

import android.app.Application
import com.alibaba.android.dingtalk.navigator.NavigatorInterface
import com.alibaba.android.dingtalk.navigator.NavigatorInterfaceImpl
import com.alibaba.bee.DBManager
import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker
import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface
import com.alibaba.dingtalk.globaltag.base.`GlobalTagInterface$$Impl`
import com.alibaba.taurus.config.ConfigService
import com.alibaba.taurus.rimetimpl.ConfigImpl
import com.alibaba.taurus.rimetimpl.GaeaConfigImpl
import com.alibaba.taurus.traceroute.NetworkDiagnoticActivator
import unnamed.AccountApi
import unnamed.AppContextHolder
import unnamed.AppLaunchVerifier
import unnamed.BundleManager
import unnamed.CheckNewVersionProcessor
import unnamed.ConfigHolder
import unnamed.ConfigServiceImpl
import unnamed.DeviceLaunchVerifier
import unnamed.EventReporter
import unnamed.ExternalIntentProcessor
import unnamed.ExternalShareProcessor
import unnamed.GlobalContext
import unnamed.GovRequestService
import unnamed.HomeRouteProcessor
import unnamed.HttpClient
import unnamed.IMIntentProcessor
import unnamed.IdentifyService
import unnamed.ImEngineSetup
import unnamed.InMemoryTokenServer
import unnamed.IntentProcessor
import unnamed.LandModeProcessor
import unnamed.LoadingController
import unnamed.LocalHttpClient
import unnamed.LocalSymCipherService
import unnamed.LockCheckIntentProcessor
import unnamed.LockCheckProcessor
import unnamed.LockManager
import unnamed.LoginCheckProcessor
import unnamed.LoginNavigator
import unnamed.LoginService
import unnamed.MetricsService
import unnamed.NavigatorService
import unnamed.PerformanceMonitor
import unnamed.PermissionCheckProcessor
import unnamed.PluginRegistry2
import unnamed.PopWindowProcessor
import unnamed.PrivacyAgreedProcessor
import unnamed.ProcessorInterface
import unnamed.PushNotificationProcessor
import unnamed.Router
import unnamed.ServiceFactory
import unnamed.ServiceLocator2
import unnamed.StatTracker
import unnamed.SymCipherService
import unnamed.TaurusNativeServiceFactory
import unnamed.UpgradeService
import unnamed.UriNavigator
import unnamed.UriRouter
import unnamed.VersionChecker

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)
        startFramework()
        DBManager.getInstance().init(this)
        GlobalContext.context = this
        ServiceLocator2.register(UriNavigator::class.java, UriNavigator())
        ServiceLocator2.register(UpgradeService::class.java, UpgradeService())
        // Area 16: download-only share links open a chooser from the scan pipeline.
        unnamed.ScanLauncher.registerLegacyInterceptor(unnamed.DownloadInterceptor())
        // Area 16: IM sharing through the contact picker; area 18: the document plugin's working folders.
        ServiceLocator2.register(unnamed.ShareAdapter::class.java, unnamed.ImShareAdapter())
        cn.norvavio.moffice.plugin.app.PluginEnvironment.getInstance().init(this, java.io.File(filesDir, "moffice").path)
        ServiceLocator2.register(com.alibaba.android.dingtalk.photoui.PhotoUIInterface::class.java, com.alibaba.android.dingtalk.photoui.PhotoUIInterfaceImpl())
        com.alibaba.android.tangle.sdk.TangleNativeLoader.load()
        NetworkDiagnoticActivator().start(emptyMap())
        ServiceLocator2.register(StatTracker::class.java, StatTracker())
        ServiceLocator2.register(MetricsService::class.java, EventReporter())
        ServiceLocator2.register(unnamed.UserTrackService::class.java, unnamed.UserTrackServiceImpl())
        ServiceLocator2.register(unnamed.ContactService::class.java, unnamed.InMemoryContactServer())
        PerformanceMonitor.getInstance().init(this, AppContextHolder.isDebug())
        ServiceLocator2.register(HttpClient::class.java, LocalHttpClient())
        ServiceLocator2.register(NavigatorService::class.java, NavigatorService())
        // account (03): secure store, login server, trackers, CA plugin default, launcher lock
        unnamed.ServiceLocator2.register(unnamed.SecurityService::class.java, unnamed.SecurityServiceImpl(this))
        unnamed.ServiceLocator2.register(unnamed.HttpService::class.java, unnamed.InMemoryAuditLogServer(unnamed.InMemoryAccountServer()))
        unnamed.ServiceLocator2.register(unnamed.AccountService::class.java, unnamed.AccountService())
        unnamed.ServiceLocator2.register(unnamed.SecretService::class.java, unnamed.InMemorySecretServer())
        unnamed.ServiceLocator2.register(unnamed.AccountSyncService::class.java, unnamed.AccountSyncServiceImpl())
        unnamed.ServiceLocator2.register(unnamed.IMService2::class.java, unnamed.IMService2Impl())
        unnamed.PluginLocator.getInstance().register(unnamed.CaBasePlugin::class.java, unnamed.CaPluginExtension())
        com.alibaba.taurus.activator.LauncherLockBizActivator().start(emptyMap())
        AppStateTracker.getInstance().init(this)
        ServiceLocator2.register(LoginService::class.java, LoginService())
        ServiceLocator2.register(LoginNavigator::class.java, LoginNavigator())
        ServiceLocator2.register(IdentifyService::class.java, IdentifyService())
        ServiceLocator2.register(LockManager::class.java, LockManager.getInstance())
        ServiceLocator2.register(VersionChecker::class.java, VersionChecker())
        ServiceLocator2.register(AccountApi::class.java, AccountApi(InMemoryTokenServer()))
        ServiceLocator2.register(AppLaunchVerifier::class.java, DeviceLaunchVerifier())
        ServiceLocator2.register(UriRouter::class.java, UriRouter())
        registerLaunchProcessors()
    }

    /**
     * The launch passes of HomeActivity and the outside-intent chain read these lists. The registry
     * lives as long as the process, which may hold more than one Application (Robolectric).
     */
    private fun registerLaunchProcessors() {
        if (processorsRegistered) return
        processorsRegistered = true
        listOf(PrivacyAgreedProcessor(), PermissionCheckProcessor(), LoginCheckProcessor(),
            LockCheckProcessor(), PopWindowProcessor(),
            CheckNewVersionProcessor(), LandModeProcessor(), IMIntentProcessor(), ExternalIntentProcessor())
            .forEach { PluginRegistry2.registerPlugin(IntentProcessor::class.java, it) }
        listOf(HomeRouteProcessor, LockCheckIntentProcessor, PushNotificationProcessor(), ExternalShareProcessor)
            .forEach { PluginRegistry2.registerPlugin(ProcessorInterface::class.java, it) }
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
        ImEngineSetup.start()
        DBManager.getInstance().init(this)
        ServiceLocator2.register(SymCipherService::class.java, LocalSymCipherService())
        LoadingController.init(this)
        ServiceLocator2.register(Router::class.java, Router.getInstance())
    }

    companion object {
        private var processorsRegistered = false

        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
