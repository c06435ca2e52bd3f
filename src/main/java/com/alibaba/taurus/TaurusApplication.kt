package com.alibaba.taurus

import android.app.Application
import com.alibaba.android.dingtalk.navigator.NavigatorInterface
import com.alibaba.android.dingtalk.navigator.NavigatorInterfaceImpl
import com.alibaba.bee.DBManager
import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker
import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface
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
import unnamed.UrlOpener
import unnamed.VersionChecker

/** The app's start: creates the app's shared classes and sets each part going. */
class TaurusApplication : Application() {

    // The app runs in the language the user chose (LanguageManager's stored choice).
    override fun attachBaseContext(base: android.content.Context) {
        super.attachBaseContext(unnamed.LanguageManager.wrapContext(base))
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextHolder.init(this)
        startFramework()
        GlobalContext.context = this
        ServiceLocator2.register(UriNavigator::class.java, UriNavigator())
        ServiceLocator2.register(UpgradeService::class.java, UpgradeService())
        // Download-only share links open a chooser from the scan pipeline.
        unnamed.ScanLauncher.registerLegacyInterceptor(unnamed.DownloadInterceptor())
        // The "+" menu's scan entry, a plugin beside the IM module's create-group entry.
        ServiceLocator2.register(unnamed.PluginService::class.java, unnamed.PluginService().apply { register(com.alibaba.taurus.im.base.plugin.HeaderMenuItem::class.java,
            unnamed.HeaderMenuEntry(com.alibaba.taurus.im.base.plugin.HeaderMenuItem().apply { title = getString(R.string.scan_menu_title); action = unnamed.HeaderMenuItemHandler(); order = 100 })) })
        // The profile's call and add-contact buttons (send-message comes with the IM module).
        ServiceLocator2.get(unnamed.PluginService::class.java)?.apply { listOf(unnamed.CallActionItem(), unnamed.AddFriendActionItem()).forEach { register(unnamed.ActionItem::class.java, unnamed.ActionItemWrapper(it)) } }
        // IM sharing through the contact picker; the document plugin's working folders.
        ServiceLocator2.register(unnamed.ShareAdapter::class.java, unnamed.ImShareAdapter())
        cn.norvavio.moffice.plugin.app.PluginEnvironment.getInstance().init(this, java.io.File(filesDir, "moffice").path)
        ServiceLocator2.register(com.alibaba.android.dingtalk.photoui.PhotoUIInterface::class.java, com.alibaba.android.dingtalk.photoui.PhotoUIInterfaceImpl())
        com.alibaba.android.tangle.sdk.TangleNativeLoader.load()
        NetworkDiagnoticActivator().start(emptyMap())
        ServiceLocator2.register(StatTracker::class.java, StatTracker())
        ServiceLocator2.register(MetricsService::class.java, EventReporter())
        ServiceLocator2.register(unnamed.UserTrackService::class.java, unnamed.UserTrackServiceImpl())
        ServiceLocator2.register(unnamed.ContactService::class.java, unnamed.InMemoryContactServer())
        ServiceLocator2.register(unnamed.UserService::class.java, unnamed.InMemoryProfileServer())
        ServiceLocator2.register(unnamed.ContactRelationService::class.java, unnamed.InMemoryRelationServer())
        ServiceLocator2.register(unnamed.UserRepository::class.java, unnamed.UserServiceImpl())
        ServiceLocator2.register(unnamed.StaffNavigator::class.java, unnamed.StaffNavigatorImpl())
        unnamed.UserCache.registerEventListener()
        ServiceLocator2.register(unnamed.UserSettings::class.java, unnamed.UserPermissionBridge())
        ServiceLocator2.register(unnamed.BaseSoundSetting::class.java, unnamed.NotificationSoundSetting)
        PerformanceMonitor.getInstance().init(this, AppContextHolder.isDebug())
        unnamed.MonitorLoggerInstaller.instance.install()
        ServiceLocator2.register(HttpClient::class.java, LocalHttpClient())
        ServiceLocator2.register(NavigatorService::class.java, NavigatorService())
        // Home (13): the message box's "mark all read" service; the cast-screen module's start.
        ServiceLocator2.register(unnamed.MessageBoxListener::class.java, unnamed.MessageBoxServiceImpl())
        unnamed.CastManager.startCastScreen()
        // account (03): secure store, login server, trackers, the CA vendor plugin (stand-in), launcher lock
        unnamed.ServiceLocator2.register(unnamed.SecurityService::class.java, unnamed.SecurityServiceImpl(this))
        unnamed.ServiceLocator2.register(unnamed.FaceDetectLauncher::class.java, com.alibaba.taurus.faceVerifyCro.FaceVerifyServiceImpl().also { it.init(this) })
        // Drive (10): the drive server joins the chain; the drive's REST paths stop there, the rest go on.
        ServiceLocator2.register(unnamed.InMemoryAccountServer::class.java, unnamed.InMemoryAccountServer())
        val driveServer = unnamed.InMemoryDriveServer(ServiceLocator2.get(unnamed.InMemoryAccountServer::class.java))
        ServiceLocator2.register(unnamed.InMemoryDriveServer::class.java, driveServer)
        unnamed.ServiceLocator2.register(unnamed.HttpService::class.java, unnamed.InMemoryAuditLogServer(unnamed.LocalRouteHttpService(driveServer)))
        unnamed.ServiceLocator2.register(unnamed.AccountService::class.java, unnamed.AccountService())
        unnamed.ServiceLocator2.register(unnamed.SecretService::class.java, unnamed.InMemorySecretServer())
        unnamed.ServiceLocator2.register(unnamed.AccountSyncService::class.java, unnamed.AccountSyncServiceImpl())
        unnamed.PluginLocator.getInstance().register(unnamed.CaBasePlugin::class.java, unnamed.CaServicePlugin())
        com.alibaba.taurus.activator.LauncherLockBizActivator().start(emptyMap())
        AppStateTracker.getInstance().init(this)
        AppStateTracker.getInstance().addListener(object : AppStateTracker.AppStateListener() {
            override fun onForeground() = unnamed.BundleEventDispatcher.instance.dispatch(unnamed.BundleEventDispatcher.ENTER_FOREGROUND_EVENT, null)
            override fun onBackground() = unnamed.BundleEventDispatcher.instance.dispatch(unnamed.BundleEventDispatcher.ENTER_BACKGROUND_EVENT, null)
        })
        // IM (04): the IM module's start: its services, engine config, plugins, scan hooks and JS APIs.
        com.alibaba.taurus.im.ImActivator().start(hashMapOf("Application" to this, "AppKey" to packageName, "AppName" to packageName,
            "AppVersion" to packageManager.getPackageInfo(packageName, 0).versionName, "Domain" to "", "AppLocal" to java.util.Locale.getDefault().toLanguageTag()))
        // Presence ("ownness") and VIP monitor tags from the IM sys messages of the IMService2 that ImActivator registers.
        ServiceLocator2.register(unnamed.OwnnessObserver::class.java, unnamed.OwnnessServiceImpl())
        ServiceLocator2.register(unnamed.UserTagService::class.java, unnamed.UserTagService())
        unnamed.VipInfoManager.initialize()
        ServiceLocator2.register(unnamed.VipService::class.java, unnamed.VipServiceImpl())
        unnamed.TodoScheduleNotification().init()
        // Calendar: the delegate (agency) calls over the app server.
        ServiceLocator2.register(unnamed.AgencyApi::class.java, unnamed.AgencyApiImpl())
        ServiceLocator2.register(LoginService::class.java, LoginService())
        ServiceLocator2.register(LoginNavigator::class.java, LoginNavigator())
        ServiceLocator2.register(IdentifyService::class.java, IdentifyService())
        ServiceLocator2.register(LockManager::class.java, LockManager.getInstance())
        ServiceLocator2.register(VersionChecker::class.java, VersionChecker())
        ServiceLocator2.register(AccountApi::class.java, AccountApi(InMemoryTokenServer()))
        ServiceLocator2.register(AppLaunchVerifier::class.java, DeviceLaunchVerifier())
        ServiceLocator2.register(unnamed.GestureVerifier::class.java, unnamed.GestureLockVerifier())
        ServiceLocator2.register(UriRouter::class.java, UriRouter())
        registerLaunchProcessors()
        // The chat page's message processors, menu plugins and conversation service.
        unnamed.ChatPageSetup.register()
        // Conversations and group nicks over the engine; the edu classmate setting plugin.
        com.alibaba.wukong.im.IMEngine.registerService(com.alibaba.wukong.im.ConversationService::class.java, com.alibaba.wukong.im.adapter.ConversationServiceImpl())
        com.alibaba.wukong.im.IMEngine.registerService(com.alibaba.wukong.im.GroupNickService::class.java, unnamed.GroupNickServiceImpl())
        // IM (04): conversation categories over the message bus (its server side in memory).
        com.alibaba.laiwang.messagebus.InMemoryCategoryServer.install()
        // Group (07): topic emotions and face-to-face groups over the message bus (its server side in memory).
        unnamed.GroupBusServer.install()
        com.alibaba.wukong.im.IMEngine.registerService(com.alibaba.wukong.im.CategoryService::class.java, com.alibaba.wukong.im.adapter.service.CategoryServiceImplV2(this))
        unnamed.PluginManager.getInstance().registerPlugin(unnamed.StudentAccountClassmatePlugin::class.java)
        unnamed.TopicEmotionHelper.registerMessageListener()
        // meeting (08, 09): the SDK's context, the meeting service and the A/V meeting service
        unnamed.MeetingSdk.setAppContext(this)
        unnamed.MeetingSdk.setLogger(unnamed.MeetingAppLogger())
        ServiceLocator2.register(unnamed.MeetingApi::class.java, unnamed.MeetingServiceImpl())
        ServiceLocator2.register(com.alibaba.taurus.avmeeting.api.AVMeetingInterface::class.java, unnamed.AvMeetingImpl())
        ServiceLocator2.register(com.alibaba.taurus.avmeeting.api.MeetingModuleInterface::class.java, com.alibaba.taurus.avmeeting.impl.MeetingModuleImpl())
        unnamed.MeetingNotifier.subscribeInvitations()
        // IM (04): the media channel (upload/download of files) that ImActivator would register.
        ServiceLocator2.register(unnamed.ImSessionHelper::class.java, unnamed.ImSessionHelperImpl())
        // Drive (10): the web container's entry, then the drive module (DiskApi2, JS API router, web-app status).
        com.alibaba.taurus.disk.core.DiskActivator().start(HashMap())
        // cloud documents (10): the local reader stand-in, then the module (DocumentService)
        ServiceLocator2.register(unnamed.LocalDocModule::class.java, unnamed.LocalDocModule())
        unnamed.CDocumentsInterfaceManager.startModule()
        unnamed.EncryptBoxManager.init()
        unnamed.EncryptBoxManager.startSync()
        ServiceLocator2.register(unnamed.MediaUploader::class.java, unnamed.InMemoryMediaServer)
        com.laiwang.idl.client.ServiceFactory.register(com.alibaba.android.dingtalkim.chat.paygroup.idl.PayGroupIService::class.java, unnamed.InMemoryPayGroupServer())
        com.laiwang.idl.client.ServiceFactory.register(com.alibaba.android.dingtalkim.chat.account.idl.CrowdIService::class.java, unnamed.InMemoryCrowdServer())
        unnamed.InMemoryGroupAppServer().let {
            com.laiwang.idl.client.ServiceFactory.register(com.alibaba.android.dingtalkim.chat.imopen.idl.GroupAppAuthService::class.java, it)
            com.laiwang.idl.client.ServiceFactory.register(com.alibaba.android.dingtalkim.chat.imopen.idl.GroupAppMessageService::class.java, it)
            com.laiwang.idl.client.ServiceFactory.register(com.alibaba.android.dingtalkim.chat.imopen.idl.IMOpenBaseService::class.java, it)
        }
        com.laiwang.idl.client.ServiceFactory.register(com.alibaba.dingtalk.interactiveroom.idl.service.StudyTogetherIService::class.java, unnamed.InMemoryStudyTogetherServer())
        listOf(unnamed.JoinRoomSyncHandler(), unnamed.MusicStateSyncHandler(), unnamed.QuitRoomSyncHandler()).forEach { com.alibaba.wukong.sync.SyncParaDataHandler.register(it) }
        unnamed.RoomInfoProviders.register(com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum.StudyRoom, unnamed.StudyRoomInfoProvider())
        // conversation list (06): IM entry with the list filter, group row icons
        ServiceLocator2.register(com.alibaba.android.dingtalkim.base.IMInterface::class.java, com.alibaba.taurus.dingtalkadapter.encrypt.ModularIMInterfaceImpl())
        unnamed.UidUtils.iconHandler = unnamed.ConversationIconProvider()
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
        PluginRegistry2.registerPlugin(ProcessorInterface::class.java, unnamed.AvMeetingEntranceProcessor)
        // The profile deep link (/action/user/profile?userId=...).
        PluginRegistry2.registerPlugin(ProcessorInterface::class.java, unnamed.UserProfileRouteHandler)
        // Action URIs that ARouter hands to these before its own routing.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().addInterceptor(unnamed.MeetingDetailRouter())
        com.alibaba.android.arouter.launcher.ARouter.getInstance().addInterceptor(unnamed.FriendApplyRouteHandler())
    }

    /** The shared framework (02): config interfaces, extension services, bundles. */
    private fun startFramework() {
        val config = ConfigServiceImpl()
        ServiceLocator2.register(ConfigService::class.java, config)
        ServiceLocator2.register(GovRequestService::class.java, GovRequestService(LocalHttpClient(), config.envConfig.getUrl(2)))
        // The user's config center: its user_config flags fill the config repository.
        ServiceLocator2.register(unnamed.ConfigCenter::class.java, unnamed.ConfigCenterClient())
        unnamed.ConfigBootstrap.getInstance().refresh()
        ConfigHolder.getInstance().install(ConfigImpl(), GaeaConfigImpl())
        ServiceLocator2.register(ServiceFactory::class.java, TaurusNativeServiceFactory())
        ServiceLocator2.register(GlobalTagInterface::class.java, com.alibaba.dingtalk.globaltag.GlobalTagModule())
        unnamed.PluginRegistry.install(unnamed.PluginRegistry())
        ServiceLocator2.register(NavigatorInterface::class.java, NavigatorInterfaceImpl())
        BundleManager.instance.init2(this)
        // The bundles start; they hear the app's login (BundleEventDispatcher) and foreground/background events.
        unnamed.BundleExtensionPlugin.getInstance().onCreate(this)
        ImEngineSetup.start()
        DBManager.getInstance().init(this)
        ServiceLocator2.register(SymCipherService::class.java, LocalSymCipherService())
        ServiceLocator2.register(unnamed.CipherService::class.java, unnamed.LocalCipherService())
        LoadingController.init(this)
        ServiceLocator2.register(Router::class.java, Router.getInstance())
        val lifecycle = com.alibaba.doraemon.lifecycle.LifecycleMonitor(this)
        com.alibaba.doraemon.Doraemon.registerArtifactFetcher("LIFECYCLE", object : com.alibaba.doraemon.ArtifactFetcher {
            override fun getArtifact(): Any = lifecycle
            override fun init(context: android.content.Context) {}
        })
        // Chat video: Doraemon's "CACHE" artifact, a file cache the video player saves from
        val cache = com.alibaba.doraemon.cache.Cache(java.io.File(cacheDir, "doraemon_cache"))
        com.alibaba.doraemon.Doraemon.registerArtifactFetcher("CACHE", object : com.alibaba.doraemon.ArtifactFetcher {
            override fun getArtifact(): Any = cache
            override fun init(context: android.content.Context) {}
        })
        ServiceLocator2.register(unnamed.NetworkService::class.java, unnamed.NetworkService())
        val webContainer = com.alibaba.taurus.web.core.H5UrlOpener(this)
        ServiceLocator2.register(UrlOpener::class.java, webContainer)
        ServiceLocator2.register(unnamed.UrlOpener2::class.java, webContainer)
        ServiceLocator2.get(UrlOpener::class.java)!!.registerJsApi(com.alibaba.taurus.im.open.jsapi.JsApiDingServiceImpl())
        unnamed.MiniAppManager.getInstance().subscribeToChannel()
        // The light-app runtime's card plugins (events, render reports, plugin packages) and the package server.
        listOf(com.alibaba.taurus.lightapp.plugin.InteractiveCardEventPluginImpl(), com.alibaba.taurus.lightapp.plugin.TaurusMiniWidgetReportPluginImpl(),
            com.alibaba.taurus.lightapp.plugin.TaurusMiniWidgetResourcePluginImpl()).forEach { com.alibaba.lightapp.runtime.module.ModuleManifest.install(it) }
        unnamed.MiniAppPluginServer.install()
    }

    companion object {
        private var processorsRegistered = false

        @JvmStatic
        lateinit var instance: TaurusApplication
            private set
    }
}
