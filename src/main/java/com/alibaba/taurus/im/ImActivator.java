/*
 * Boots the IM module when the host calls start with a parameter map. It registers IM services,
 * RPC handlers, scan rules, plugins and JS APIs in ServiceLocator2 and IMModule, builds the IM
 * connection config from login state and environment URLs, and hooks activity lifecycle callbacks.
 * start runs all of this in one fixed order. IMService2 is registered first because initImService
 * and registerServices look it up. The account id chosen in start decides whether per-account data
 * starts at once or only when the IM menu opens; the menu listener later starts and stops the same
 * four account components.
 */
package com.alibaba.taurus.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.dingtalkim.activities.BurnChatSessionListActivity;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.dinggov.foundation.lifecycle.AppStateTracker;
import com.alibaba.dinggov.util.DeviceInfo;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.impl.image.ImageMagicianImpl;
import com.alibaba.taurus.config.ConfigService;
import com.alibaba.taurus.im.base.DingService;
import com.alibaba.taurus.im.base.IMGroupService;
import com.alibaba.taurus.im.base.model.IMConfig;
import com.alibaba.taurus.im.base.plugin.HeaderMenuItem;
import com.alibaba.taurus.im.open.jsapi.JsApiDingServiceImpl;
import com.alibaba.taurus.im.open.jsapi.JsApiGroupServiceImpl;
import com.alibaba.wukong.im.context.IMModule;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.AccountCache;
import unnamed.AccountDataStore;
import unnamed.AccountSessionManager;
import unnamed.AccountSyncManager;
import unnamed.ActionItem;
import unnamed.ActionItemWrapper;
import unnamed.Analytics;
import unnamed.AppContextHolder;
import unnamed.AppResources;
import unnamed.AsyncStringLoader;
import unnamed.AsyncStringLoaderImpl;
import unnamed.AuxModule;
import unnamed.CategoryRpcHandler;
import unnamed.ConfigProvider;
import unnamed.ConfigService2;
import unnamed.ContainerSlot;
import unnamed.ContainerSlotRegistry;
import unnamed.ConversationEventCenter;
import unnamed.CreateGroupMenuAction;
import unnamed.DefaultImNavigator;
import unnamed.DefaultProcessor;
import unnamed.DefaultSessionNotificationView;
import unnamed.DingServiceImpl;
import unnamed.DnsCacheHelper;
import unnamed.EventListener;
import unnamed.EventReporter;
import unnamed.FaceToFaceRpcHandler;
import unnamed.GroupTopicRpcHandler;
import unnamed.HeaderMenuEntry;
import unnamed.IMGroupServiceImpl;
import unnamed.IMService2;
import unnamed.IMService2Impl;
import unnamed.ImComponentProvider;
import unnamed.ImComponentRegistry;
import unnamed.ImDataLoader;
import unnamed.ImEventObserver;
import unnamed.ImExtraService;
import unnamed.ImExtraServiceImpl;
import unnamed.ImFeatureService;
import unnamed.ImFeatureServiceImpl;
import unnamed.ImImageLoaderInterceptor;
import unnamed.ImLogger;
import unnamed.ImNavigator;
import unnamed.ImRpcService;
import unnamed.ImScanHandler;
import unnamed.ImScanInterceptor;
import unnamed.ImSessionHelper;
import unnamed.ImSessionHelperImpl;
import unnamed.ImShareAdapter;
import unnamed.ImSwitches;
import unnamed.JsApiBizServiceImpl;
import unnamed.JsApiImServiceImpl;
import unnamed.JsApiMessageServiceImpl;
import unnamed.JsApiSessionServiceImpl;
import unnamed.Logger3;
import unnamed.LoginManager;
import unnamed.MeetingResetListener;
import unnamed.MenuListener;
import unnamed.MessageBoxUnreadEvent;
import unnamed.MessageEventCenter;
import unnamed.MetricsService;
import unnamed.ModuleActivator;
import unnamed.NumberUtils;
import unnamed.PluginService;
import unnamed.ProcessorInterface;
import unnamed.RpcHandler;
import unnamed.RpcInvoker;
import unnamed.RpcInvokerImpl;
import unnamed.ScanHandlerRegistry;
import unnamed.ScanLauncher;
import unnamed.SecretManager;
import unnamed.SendLocationModule;
import unnamed.SendMessageItem;
import unnamed.ServiceLocator2;
import unnamed.SessionNotificationView;
import unnamed.SessionNotificationViewPlugin;
import unnamed.ShareAdapter;
import unnamed.ShareSender;
import unnamed.ShareSenderImpl;
import unnamed.StartupTaskRunner;
import unnamed.UnreadCountUpdateEvent;
import unnamed.UrlBuilder;
import unnamed.UrlBuilderImpl;
import unnamed.UrlOpener;
import unnamed.VipStatusEvent;

public class ImActivator extends ModuleActivator {


    /**
     * Kept in a field so the exact listener object subscribed in start stays reachable from this
     * instance.
     */
    private final EventListener<MessageBoxUnreadEvent> chatMessageListener = ImActivator::dispatchMessageWindow;


    /**
     * Forwards only unread events for the "messageWindow" position, reposting their count as an
     * UnreadCountUpdateEvent; a null event or any other position is dropped.
     */
    private static void dispatchMessageWindow(MessageBoxUnreadEvent event) {
        if (event != null && "messageWindow".equals(event.getMessageBoxPosition())) {
            ServiceLocator2.post(new UnreadCountUpdateEvent(
                    event.getUnreadCount()));
        }
    }

    @Override
    public void start(Map<String, Object> params) {
        long begin = SystemClock.elapsedRealtime();
        // Reference comparison: only the cached Boolean.TRUE object counts, so a missing key, null
        // or Boolean.FALSE all give false.
        IMService2Impl.isFirstLaunch = params.get("isFirstLaunch") == Boolean.TRUE;
        registerLoginTags();

        // Must precede initImService and registerServices, which fetch IMService2 from
        // ServiceLocator2 and call it without a null check.
        ServiceLocator2.register(IMService2.class, new IMService2Impl());
        ServiceLocator2.register(ImNavigator.class, new DefaultImNavigator());
        ServiceLocator2.register(ShareSender.class, new ShareSenderImpl());
        // One invoker instance is published under two lookups, ServiceLocator2's RpcInvoker and
        // IMModule's ImRpcService, so both routes reach the same handlers.
        RpcInvokerImpl rpcInvoker = new RpcInvokerImpl();
        ServiceLocator2.register(RpcInvoker.class, rpcInvoker);
        IMModule.getInstance().registerService(ImRpcService.class, rpcInvoker);
        // The IM module's settings (recall window, arrival alarm thresholds) and its metrics.
        ConfigProvider configProvider = new ConfigProvider();
        // The same ConfigProvider backs both config interfaces, so they read identical settings.
        IMModule.getInstance().registerService(ConfigService2.class, configProvider);
        IMModule.getInstance().registerService(unnamed.ConfigService.class, configProvider);
        IMModule.getInstance().registerService(MetricsService.class, new EventReporter());
        // The RPC handlers answer their message-bus methods when called through the RpcInvoker.
        registerRpcHandler(new CategoryRpcHandler(), "getCategoryInfo", "moveConversation", "createCategory",
                "adjustCategoryOrder", "delCategory", "listConversationsByCategory", "listCategories", "modifyCategoryInfo");
        registerRpcHandler(new GroupTopicRpcHandler(), "emotionReply", "emotionRecall");
        registerRpcHandler(new FaceToFaceRpcHandler(), "createF2FGroup", "joinF2FGroup", "syncF2FMembers");
        ServiceLocator2.register(AsyncStringLoader.class, new AsyncStringLoaderImpl());
        ServiceLocator2.register(ImSessionHelper.class, new ImSessionHelperImpl());
        ServiceLocator2.register(ShareAdapter.class, new ImShareAdapter());
        // Subscribes the field listener so message-box unread counts flow on as
        // UnreadCountUpdateEvent.
        ServiceLocator2.subscribe(MessageBoxUnreadEvent.class, chatMessageListener);
        // These paths are added to the scan launcher's path whitelist before the IM interceptor
        // and handler are registered.
        ScanLauncher.INSTANCE.addPathWhiteListCompat("/group/join_group_apply.html");
        ScanLauncher.INSTANCE.addPathWhiteListCompat("/common/qrcodeTips.htm");
        ScanLauncher.INSTANCE.addPathWhiteListCompat("/common/qrcode.htm");
        ScanLauncher.INSTANCE.registerInterceptor(new ImScanInterceptor());
        ScanHandlerRegistry.register(new ImScanHandler());

        // Zero marks "no known account"; registerServices then defers refreshImData until the IM
        // menu opens.
        long account = 0L;
        // The caller's "Domain" is the default; a non-empty dd_domain from the server's domain
        // config replaces it.
        String domain = (String) params.get("Domain");
        if (LoginManager.getInstance().getDomainConfig() != null) {
            if (!TextUtils.isEmpty(LoginManager.getInstance().getDomainConfig().dd_domain)) {
                Logger3.e("_IM_GD_", "ImActivator", "Use the dd domain from server:" + LoginManager.getInstance().getDomainConfig().dd_domain);
                domain = LoginManager.getInstance().getDomainConfig().dd_domain;
            }
            if (LoginManager.getInstance().getLastLoginAccount() != null) {
                Logger3.e("_IM_GD_", "ImActivator", "Use the last login id to init im:" + LoginManager.getInstance().getLastLoginAccount().accountId);
                // The last login id seeds the IM user, and the same account is reported to
                // Analytics; without a domain config or last login the account stays 0.
                account = NumberUtils.parseLong(LoginManager.getInstance().getLastLoginAccount().accountId);

                Analytics.getInstance().updateUser(LoginManager.getInstance().getLastLoginAccount().account, LoginManager.getInstance().getLastLoginAccount().accountId);
            }
        }
        // Runs before initImService, whose IP-direct branch asks DnsCacheHelper to replace hosts
        // with IPs.
        DnsCacheHelper.prefetchDns();
        initImService(account, domain, params);

        // Order: services and the menu listener first, then the init-finish broadcast, then
        // plugins, the menu item and optional modules.
        registerServices(account);
        sendInitFinishBroadcast();
        registerPlugins();
        addCreateGroupMenuItem();
        initOptionalModules();

        // Without a PluginService the send-message action item and default processor are skipped
        // and only an error is logged.
        PluginService pluginService = ServiceLocator2.get(PluginService.class);
        if (pluginService != null) {
            pluginService.register(ActionItem.class, new ActionItemWrapper(new SendMessageItem()));
            pluginService.register(ProcessorInterface.class, () -> DefaultProcessor.INSTANCE);
        } else {
            Logger3.e("_IM_GD_", "ImActivator", "pluginservice is null!");
        }

        StartupTaskRunner.getInstance().run();

        // The six JS API implementations are registered only when a UrlOpener exists; otherwise an
        // error is logged and none are added.
        UrlOpener urlOpener = ServiceLocator2.get(UrlOpener.class);
        if (urlOpener != null) {
            urlOpener.registerJsApi(new JsApiImServiceImpl());
            urlOpener.registerJsApi(new JsApiDingServiceImpl());
            urlOpener.registerJsApi(new JsApiMessageServiceImpl());
            urlOpener.registerJsApi(new JsApiGroupServiceImpl());
            urlOpener.registerJsApi(new JsApiSessionServiceImpl());
            urlOpener.registerJsApi(new JsApiBizServiceImpl());
        } else {
            Logger3.e("_IM_GD_", "ImActivator", "webservice is null!");
        }

        // Clears every notification this app currently shows, at each module start.
        NotificationManagerCompat.from(AppContextHolder.getContext()).cancelAll();

        ThemeHelper.setTheme("light");

        // Lifecycle hooks: destroying any activity prunes its pending image downloads, and the
        // burn-chat session list reports show or hide to MeetingResetListener.
        AppStateTracker.getInstance().addActivityCallback(new AppStateTracker.ActivityCallback() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Drops the destroyed activity's views from the image loader's download pool.
                removeActivityDownloads(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                onBurnListActivityShown(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                onBurnListActivityShown(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onBurnListActivityHidden(activity);
            }

            // Called on both create and resume, so onShow can fire twice for one appearance; pause
            // calls onHide.
            private void onBurnListActivityShown(Activity activity) {
                if (activity instanceof BurnChatSessionListActivity) {
                    MeetingResetListener meetingResetListener = ServiceLocator2.get(MeetingResetListener.class);
                    if (meetingResetListener != null) {
                        meetingResetListener.onShow(activity);
                    }
                }
            }

            private void onBurnListActivityHidden(Activity activity) {
                if (activity instanceof BurnChatSessionListActivity) {
                    MeetingResetListener meetingResetListener = ServiceLocator2.get(MeetingResetListener.class);
                    if (meetingResetListener != null) {
                        meetingResetListener.onHide();
                    }
                }
            }
        });

        TUrlImageView.setImageLoaderInterceptor(new ImImageLoaderInterceptor());

        // Both slots share the "im_json_chat_menu" third argument and differ in container and slot
        // names.
        ContainerSlotRegistry.register(new ContainerSlot("im_chat_menu_container", "im_chat_menu_slot", "im_json_chat_menu"));
        ContainerSlotRegistry.register(new ContainerSlot("im_chat_add_app_container", "im_conversation_plus", "im_json_chat_menu"));

        // Logs the elapsed milliseconds of the whole start, measured with elapsedRealtime, which
        // keeps counting during deep sleep.
        ImLogger.logError("ImActivator", "init cost:" + (SystemClock.elapsedRealtime() - begin));
    }

    /**
     * Maps each method name to "/r/MessageBus/<name>" with one shared handler; for example
     * "joinF2FGroup" becomes "/r/MessageBus/joinF2FGroup" on FaceToFaceRpcHandler.
     */
    private static void registerRpcHandler(RpcHandler handler, String... methods) {
        for (String method : methods) {
            RpcInvokerImpl.registerHandler("/r/MessageBus/" + method, handler);
        }
    }

    /**
     * Registers each code under its category and event pair; the two impaas_msg entries use an
     * empty event name.
     */
    private void registerLoginTags() {
        Analytics.getInstance().registerCode("impaas_auth", "impaas_login", "100001");
        Analytics.getInstance().registerCode("impaas_auth", "impaas_login", "100002");
        Analytics.getInstance().registerCode("impaas_auth", "impaas_login", "100003");

        Analytics.getInstance().registerCode("impaas_auth", "impaas_login", "100004");
        Analytics.getInstance().registerCode("impaas_auth", "impaas_login", "100005");
        Analytics.getInstance().registerCode("impaas_auth", "impaas_login", "100009");
        Analytics.getInstance().registerCode("impaas_auth", "impaas_login", "100006");
        Analytics.getInstance().registerCode("impaas_auth", "impaas_login", "100014");
        Analytics.getInstance().registerCode("impaas_auth", "impaas_login", "100010");

        Analytics.getInstance().registerCode("impaas_msg", "", "100004");
        Analytics.getInstance().registerCode("impaas_msg", "", "100014");
    }

    /**
     * Reaches into ImageMagicianImpl's private mDownloadingPool by reflection and removes every
     * queued view whose context is the given activity.
     */
    private void removeActivityDownloads(final Activity activity) {
        final ImageMagician service = (ImageMagician) Doraemon.getArtifact("IMAGE");
        try {
            // Depends on the implementation class having a field named exactly mDownloadingPool;
            // if it does not, the catch below absorbs the failure.
            final Field field = ImageMagicianImpl.class.getDeclaredField("mDownloadingPool");
            field.setAccessible(true);
            final Map<String, List<View>> pool = (Map<String, List<View>>) field.get(service);
            if (pool != null && pool.size() > 0) {
                // Only the outer map is copied, so iteration over keys is steady; the value lists
                // are still the pool's own, so the removals below change the live pool.
                final Map<String, List<View>> cols = new HashMap<String, List<View>>(pool);
                for (final Map.Entry<String, List<View>> entry : cols.entrySet()) {
                    if (entry.getValue() != null) {
                        // Removing through the iterator avoids ConcurrentModificationException
                        // while walking the list; views with a null reference are left in place.
                        for (final Iterator<View> itor = entry.getValue().iterator(); itor.hasNext(); ) {
                            final View view = itor.next();
                            if (view != null && view.getContext() == activity) {
                                itor.remove();
                            }
                        }
                    }
                }
            }
        } catch (final Throwable throwable) {
            // Any Throwable, from a missing field to a failed cast, is printed and ignored so
            // activity teardown goes on.
            throwable.printStackTrace();
        }
    }

    /**
     * Silently skips registration when no PluginService exists, unlike start, which logs that
     * case.
     */
    private void registerPlugins() {
        PluginService pluginService = ServiceLocator2.get(PluginService.class);
        if (pluginService != null) {
            pluginService.register(SessionNotificationView.class, SessionNotificationViewPlugin.create(new DefaultSessionNotificationView()));
        }
    }

    /**
     * Adds a "create conversation" entry to the header menu, titled and iconed from app resources,
     * with CreateGroupMenuAction as its action.
     */
    private void addCreateGroupMenuItem() {
        PluginService pluginService = ServiceLocator2.get(PluginService.class);
        if (pluginService != null) {
            HeaderMenuItem menuItem = new HeaderMenuItem();
            menuItem.imageType = 0;
            menuItem.iconText = AppContextHolder.getContext().getString(AppResources.Str.taurus_v2_icon_conversation_line);
            menuItem.title = AppContextHolder.getContext().getString(AppResources.Str.home_menu_create_conv_tips);
            menuItem.trackKey = "Button-addbutton_groupcreat";
            menuItem.action = new CreateGroupMenuAction();
            // Order 200 is this item's position key among the header menu entries.
            menuItem.setOrder(200);
            pluginService.register(HeaderMenuItem.class, new HeaderMenuEntry(menuItem));
        }
    }

    /**
     * Registers core IM services and, for a known account, starts account data at once; otherwise
     * it waits for the menu's onOpen.
     */
    private void registerServices(long myAccountId) {
        ImComponentRegistry.INSTANCE.setProvider(new ImComponentProvider());

        ServiceLocator2.register(DingService.class, new DingServiceImpl());
        ServiceLocator2.register(ImExtraService.class, new ImExtraServiceImpl());
        ServiceLocator2.register(ImFeatureService.class, new ImFeatureServiceImpl());

        // Only a positive id counts as logged in; the 0 default from start skips the immediate
        // refresh.
        if (myAccountId > 0) {
            refreshImData();
        }
        // The menu listener pairs with refreshImData: onOpen starts the four account components,
        // while onClose and onSelect stop the same four.
        ServiceLocator2.get(IMService2.class).registerMenuListener(new MenuListener() {
            @Override
            public void onOpen() {
                refreshImData();
            }

            @Override
            public void onClose() {
                AccountCache.getInstance().stop();
                AccountDataStore.getInstance().stop();

                AccountSessionManager.Companion.getInstance().stop();
                AccountSyncManager.Companion.getInstance().stop();
            }

            // Selecting any menu id, whatever its value, stops account data just as closing the
            // menu does.
            @Override
            public void onSelect(String menuId) {
                AccountCache.getInstance().stop();
                AccountDataStore.getInstance().stop();

                AccountSessionManager.Companion.getInstance().stop();
                AccountSyncManager.Companion.getInstance().stop();
            }
        });
        ServiceLocator2.register(IMGroupService.class, new IMGroupServiceImpl());
        ServiceLocator2.register(UrlBuilder.class, new UrlBuilderImpl());
        // Each event center gets its own ImEventObserver instance.
        ConversationEventCenter.getInstance().addObserver(new ImEventObserver());
        MessageEventCenter.getInstance().addObserver(new ImEventObserver());
        // VIP status changes are only logged.
        ServiceLocator2.subscribe(VipStatusEvent.class, vipStatus -> logVipStatusChange(vipStatus));
    }

    private static void logVipStatusChange(VipStatusEvent vipStatus) {
        ImLogger.logError("ImActivator", "vip status has changed:" + vipStatus.getStatus());
    }

    /**
     * Starts the cache and store before loading account info, then refreshes SecretManager, then
     * starts the session and sync managers.
     */
    private void refreshImData() {
        AccountCache.getInstance().start();
        AccountDataStore.getInstance().start();

        loadAccountInfo();

        SecretManager.getInstance().refresh();

        AccountSessionManager.Companion.getInstance().start();

        AccountSyncManager.Companion.getInstance().start();
    }

    /**
     * A local broadcast stays in this process; it goes out after registerServices, so receivers
     * find those services already registered.
     */
    private void sendInitFinishBroadcast() {
        String INIT_FINISH = "ImInitFinish";
        Intent intent = new Intent(INIT_FINISH);
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * 初始化非必须的模块
     */
    private void initOptionalModules() {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);

        // 判断是否开启发送位置功能模块
        if (configService == null || "true".equals(configService.getString("app_config", "enable_send_location", "true"))) {
            // Enabled when no ConfigService exists or the value is exactly "true"; the default
            // "true" covers a missing key, while "false" or "TRUE" disable it.
            initSendLocation();
        }

        // The aux module is always initialised, whatever the config says.
        initAuxModule();
    }

    /**
     * 注册发送位置功能模块
     */
    private void initSendLocation() {
        new SendLocationModule().init();
    }

    private void initAuxModule() {
        new AuxModule().init();
    }

    @SuppressLint("CheckResult")
    private void loadAccountInfo() {
        // Both loads are keyed by a one-element list holding the current uid; the subscription
        // result is dropped, as the CheckResult suppression allows.
        ImDataLoader.loadAccounts(Collections.singletonList(LoginManager.getInstance().getCurrentUid()))
                .subscribe(ImActivator::onAccountLoaded, ImActivator::onAccountLoadError);
        ImDataLoader.loadGroups(Collections.singletonList(LoginManager.getInstance().getCurrentUid()))
                .subscribe(ImActivator::onGroupLoaded, ImActivator::onGroupLoadError);
    }

    @Override
    public void stop() {
    }

    @Override
    public void lazyInit() {
    }

    /**
     * Builds the IMConfig from the start parameters, the device id, the chosen domain and account,
     * and numbered environment URLs, then hands it to IMService2.
     */
    static void initImService(long account, String domain, Map<String, Object> params) {
        ConfigService configService = ServiceLocator2.get(ConfigService.class);
        // Environment URL 4 feeds the media host, new media domain and private media URL, and plus
        // "/ddmedia/" the media URL; "AppLocal" sets both the SDK and app locale.
        IMConfig.Builder iMConfig = new IMConfig
                .Builder((Application) params.get("Application"))
                .setAppKey((String) params.get("AppKey"))
                .setAppName((String) params.get("AppName"))
                .setDeviceId(DeviceInfo.getInstance().getDeviceId())
                .setDomain(domain)
                .setFileUploadServerAddress(configService.getEnvConfig().getUrl(3))
                .setMediaHost(configService.getEnvConfig().getUrl(4))
                .setMediaUrl(configService.getEnvConfig().getUrl(4) + "/ddmedia/")
                .setNewMediaDomain(configService.getEnvConfig().getUrl(4))
                .setPrivateMediaUrl(configService.getEnvConfig().getUrl(4))
                .setAppVersion((String) params.get("AppVersion"))
                .setUserId(account)
                .setSdkLocale((String) params.get("AppLocal"))
                .setAppLocal((String) params.get("AppLocal"));
        // Multi-server mode passes a list of servers; otherwise the single long-link address from
        // environment URL 5 is used.
        if (ImSwitches.isMultiServerEnabled()) {
            // Starts with room for two but can grow to four once the IP-direct entries are
            // appended.
            ArrayList<String> serverUrls = new ArrayList<>(2);
            String lwsUrl = configService.getEnvConfig().getUrl(5);
            String tlsUrl = configService.getEnvConfig().getUrl(7);
            // lwsUrl is added unconditionally, whereas tlsUrl is added only when non-empty.
            serverUrls.add(lwsUrl);
            if (!TextUtils.isEmpty(tlsUrl)) {
                serverUrls.add(tlsUrl);
            }

            if (ImSwitches.isIpDirectEnabled()) {
                // tlsIpUrl holds the IP form of lwsUrl and lwsIpUrl the IP form of tlsUrl; each is
                // appended only when non-empty and different from the URL it came from.
                String tlsIpUrl = DnsCacheHelper.replaceHostWithIp(lwsUrl);
                String lwsIpUrl = DnsCacheHelper.replaceHostWithIp(tlsUrl);
                // For example, if lwsUrl's host has a cached IP, its rewritten URL is added; if no
                // rewrite happened, the result equals lwsUrl and nothing is added.
                if (!TextUtils.isEmpty(tlsIpUrl) && !TextUtils.equals(tlsIpUrl, lwsUrl)) {
                    ImLogger.logWarn("ImActivator", "tlsIpUrl:" + tlsIpUrl);
                    serverUrls.add(tlsIpUrl);
                }
                if (!TextUtils.isEmpty(lwsIpUrl) && !TextUtils.equals(lwsIpUrl, tlsUrl)) {
                    ImLogger.logWarn("ImActivator", "lwsIpUrl:" + lwsIpUrl);
                    serverUrls.add(lwsIpUrl);
                }
            }

            iMConfig.addServers(serverUrls);
        } else {
            iMConfig.addLongLinkServerAddress(configService.getEnvConfig().getUrl(5));
        }
        // IMService2 must already be registered; build() freezes every setting above into the
        // config it receives.
        ServiceLocator2.get(IMService2.class).setConfig(iMConfig.build());
    }

    private static void onAccountLoaded(List list) throws Exception {
    }

    private static void onAccountLoadError(Throwable throwable) throws Exception {
    }

    private static void onGroupLoaded(List list) throws Exception {
    }

    private static void onGroupLoadError(Throwable throwable) throws Exception {
    }
}
