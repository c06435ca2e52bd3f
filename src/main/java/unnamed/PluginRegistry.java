/*
 * Builds the tables that tell the plugin runtime which classes map to which plugin ids, how each
 * plugin is created, and how containers plug other entries into named slots. The constructor fills
 * three maps through registerAll. The first maps a class key to a plugin id. The second maps that
 * id to a PluginDeclareModel holding a PluginFactory. The third maps a container id to a
 * ContainerDeclareModel that names a plugin id and optional slots. Slot values are "$" strings, or
 * lists of them, that point at other container ids, so a page entry leads to wrapper entries and
 * each wrapper leads to a plugin id and its provider. install publishes the registry; getPlugin
 * passes lookups on to PluginManager.
 */
package unnamed;

import com.alibaba.android.ding.base.interfaces.DingInterface;
import com.alibaba.android.ding.base.interfaces.DingInterface$$Impl;
import com.alibaba.android.dingtalk.extension.service.DialogService;
import com.alibaba.android.dingtalk.extension.service.DialogService$$Impl;
import com.alibaba.android.dingtalk.extension.service.LogService;
import com.alibaba.android.dingtalk.extension.service.LogService$$Impl;
import com.alibaba.android.dingtalk.extension.service.NativeApiService;
import com.alibaba.android.dingtalk.extension.service.NativeApiService$$Impl;
import com.alibaba.android.dingtalk.extension.service.PermissionService;
import com.alibaba.android.dingtalk.extension.service.PermissionService$$Impl;
import com.alibaba.android.dingtalk.extension.service.ThreadService;
import com.alibaba.android.dingtalk.extension.service.ThreadService$$Impl;
import com.alibaba.android.dingtalk.extension.service.ToastService;
import com.alibaba.android.dingtalk.extension.service.ToastService$$Impl;
import com.alibaba.android.dingtalk.openapi.web.service.WebService;
import com.alibaba.android.dingtalk.openapi.web.service.WebService$$Impl;
import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.search.base.SearchInterface$$Impl;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.IMInterface$$Impl;
import com.alibaba.android.dingtalkim.impls.IMInterfaceImpl;
import com.alibaba.android.dingtalkim.impls.IMInterfaceImpl$$Impl;
import com.alibaba.android.rimet.extension.api.NativeApiServiceImpl;
import com.alibaba.android.rimet.extension.api.NativeApiServiceImpl$$Impl;
import com.alibaba.android.taurus.extension.service.TaurusLogService;
import com.alibaba.android.taurus.extension.service.TaurusLogService$$Impl;
import com.alibaba.android.taurus.extension.service.TaurusOpenDialogService;
import com.alibaba.android.taurus.extension.service.TaurusOpenDialogService$$Impl;
import com.alibaba.android.taurus.extension.service.TaurusOpenThreadService;
import com.alibaba.android.taurus.extension.service.TaurusOpenThreadService$$Impl;
import com.alibaba.android.taurus.extension.service.TaurusOpenToastService;
import com.alibaba.android.taurus.extension.service.TaurusOpenToastService$$Impl;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.PluginCacheType;
import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface;
import com.alibaba.dingtalk.globaltag.base.GlobalTagInterface$$Impl;
import com.alibaba.dingtalk.im.impl.IMServiceImpl;
import com.alibaba.dingtalk.im.impl.IMServiceImpl$$Impl;
import com.alibaba.dingtalk.im.impl.IMServiceOpenWrapper;
import com.alibaba.dingtalk.im.impl.IMServiceOpenWrapper$$Impl;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface$$Impl;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface$$Impl;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface$$Impl;
import com.alibaba.lightapp.runtime.LightAppRuntimeReverseInterfaceImpl;
import com.alibaba.lightapp.runtime.LightAppRuntimeReverseInterfaceImpl$$Impl;
import com.alibaba.taurus.im.open.IMOpenServiceImpl;
import com.alibaba.taurus.im.open.IMOpenServiceImpl$$Impl;
import com.alibaba.taurus.web.core.exclusive.ExternalWebServiceImpl;
import com.alibaba.taurus.web.core.exclusive.ExternalWebServiceImpl$$Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as a PluginDeclareIndex whose three getters hand out the maps that the constructor filled.
 * The maps are plain HashMaps, and this class writes to them only during construction.
 */
public class PluginRegistry implements PluginDeclareIndex {
    /**
     * Class key to plugin id. Every value that registerAll writes here is also a key of plugins,
     * so a class can be followed to its PluginDeclareModel. The keys mix interfaces (LogService),
     * abstract-looking bases (MapPluginBase) and concrete classes (ExternalWebServiceImpl).
     */
    private Map<Class<?>, String> classNames = new HashMap<>();

    //插件映射关系
    private Map<String, PluginDeclareModel> plugins = new HashMap<>();

    //容器映射关系
    private Map<String, ContainerDeclare> containers = new HashMap<>();

    /**
     * Each construction builds fresh maps and fresh provider objects, so two registries never
     * share entries. A registry is complete before install can publish it.
     */
    public PluginRegistry() {
        // The instance's own maps go to the static filler. registerAll only puts entries, so
        // calling it again on these maps would replace every key with a new but equal-shaped
        // model.
        registerAll(classNames, plugins, containers);
    }

    /**
     * volatile, so a thread that reads the reference through getInstance also sees the maps the
     * constructor filled before install stored it.
     */
    private static volatile PluginRegistry instance;

    /** The registry the Application installed, or null before that. */
    public static PluginRegistry getInstance() {
        return instance;
    }

    /** Makes the registry the app's declaration index and hands it to the plugin runtime. */
    public static void install(PluginRegistry registry) {
        // The reference is stored before addIndex runs, so anything reached from addIndex that
        // calls getInstance already gets this registry. A second install replaces the reference
        // and calls addIndex again. This method never removes the earlier registry from
        // PluginManager.
        instance = registry;
        // Hands the whole index, all three maps, to the PluginManager singleton. This registry
        // keeps no link back to the manager.
        PluginManager.getInstance().addIndex(registry);
    }

    /** The plugin declared for exactly this class, made by the plugin runtime; null if none. */
    public <T> T getPlugin(Class<T> clazz) {
        // Looks nothing up in this object's maps. The call goes straight to the PluginManager
        // singleton, so the result depends on which indexes that runtime holds rather than on this
        // instance.
        return PluginManager.getInstance().getPlugin(clazz);
    }

    @Override
    public Map<Class<?>, String> getClassMapping() {
        // Returns the live map, not a copy, so an entry a caller adds or removes changes what
        // every reader of this registry sees.
        return classNames;
    }

    @Override
    public Map<String, PluginDeclareModel> getPluginMapping() {
        // Returns the live id-to-model map. Models inside it carry provider objects that were
        // created once, when registerAll ran.
        return plugins;
    }

    @Override
    public Map<String, ContainerDeclare> getContainerMapping() {
        // Returns the live container map. Slot maps inside the models hold raw ArrayLists and "$"
        // strings exactly as registerAll built them.
        return containers;
    }

    /**
     * Fills the three caller-supplied maps using Map.put, which silently replaces an existing
     * value: a class or id registered twice keeps the last declaration. Each plugin is written
     * twice, first class to id, then id to a model whose second argument repeats the id, and every
     * pair here uses the same string in all three places. Container entries follow all plugins.
     * They hold only string ids, so the order of statements does not affect the maps built.
     * Because it is static and takes the maps as arguments, it can fill maps other than a
     * registry's own.
     */
    public static void registerAll(Map<Class<?>, String> classNames, Map<String, PluginDeclareModel> plugins, Map<String, ContainerDeclare> containers) {
        // Keyed by the concrete class ExternalWebServiceImpl rather than an interface. Its
        // provider returns ExternalWebServiceImpl$$Impl, and the container entry web_service names
        // this id as its plugin.
        classNames.put(ExternalWebServiceImpl.class, "taurus_web_service_impl");
        // The argument pattern repeated below: provider instance, the same id again, a
        // PluginCacheType, null, a boolean, and a list of FieldDeclareModel. Entries without
        // fields pass Collections.emptyList(), which is immutable, so nothing can add fields
        // through that list later.
        plugins.put("taurus_web_service_impl", new PluginDeclareModel(new ExternalWebServiceProvider(),
                "taurus_web_service_impl",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by container entry __uuid116, which im_chat_photo_page places in its waterMark
        // slot.
        classNames.put(PhotoWaterMarkPlugin.class, "im_chat_photo_water_mark");
        plugins.put("im_chat_photo_water_mark", new PluginDeclareModel(new ImChatPhotoWaterMarkProvider(),
                "im_chat_photo_water_mark",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Keyed by the SearchInterface interface. No container entry in this method names
        // module_search, so it is reached through the class or id maps.
        classNames.put(SearchInterface.class, "module_search");
        plugins.put("module_search", new PluginDeclareModel(new ModuleSearchProvider(),
                "module_search",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // A separate id from im_chat_menu_recall_gb. The two coexist because their class keys
        // differ: RecallMenuItem here, RecallMenuPlugin there.
        classNames.put(RecallMenuItem.class, "im_chat_menu_recall");
        plugins.put("im_chat_menu_recall", new PluginDeclareModel(new ImChatMenuRecallProvider(),
                "im_chat_menu_recall",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid53, the fourth reference in im_chat_menu_slot of
        // im_chat_menu_container.
        classNames.put(VoiceTranslateMenuPlugin.class, "im_chat_menu_voice_translate_message_gb");
        plugins.put("im_chat_menu_voice_translate_message_gb", new PluginDeclareModel(new ImChatMenuVoiceTranslateGbProvider(),
                "im_chat_menu_voice_translate_message_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid89, the thirteenth of the eighteen messageProcessors references in
        // chat_messageProcessor_manager.
        classNames.put(SystemMessageProcessor.class, "chat_message_system_msg_processor");
        plugins.put("chat_message_system_msg_processor", new PluginDeclareModel(new ChatMessageSystemMsgProcessorProvider(),
                "chat_message_system_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid66, the seventeenth entry of im_chat_menu_slot.
        classNames.put(ExternalMenuPlugin.class, "im_chat_menu_external");
        plugins.put("im_chat_menu_external", new PluginDeclareModel(new ImChatMenuExternalProvider(),
                "im_chat_menu_external",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid100, the second reference in im_conversationSettingFunc_slot of
        // im_conversationSetting_container.
        classNames.put(GroupFilePlugin.class, "im_conversationSetting_file_group_plugin");
        plugins.put("im_conversationSetting_file_group_plugin", new PluginDeclareModel(new ConversationSettingFileGroupPluginProvider(),
                "im_conversationSetting_file_group_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id. Its provider builds PhotoBrowserClassroomMenuImpl.
        classNames.put(PhotoBrowserClassroomMenu.class, "im_chat_photo_browser_classroom");
        plugins.put("im_chat_photo_browser_classroom", new PluginDeclareModel(new ImChatPhotoBrowserClassroomProvider(),
                "im_chat_photo_browser_classroom",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // This string is both a plugin id and a container key. The container entry of the same
        // name points back at this plugin id and adds the im_conversationChatRightMenu_slot list.
        // The boolean argument is true here, unlike most menu entries.
        classNames.put(ConversationMenuSlot.class, "im_conversationChatMenu_container");
        plugins.put("im_conversationChatMenu_container", new PluginDeclareModel(new ImConversationChatMenuContainerProvider(),
                "im_conversationChatMenu_container",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin id open_logService is keyed by the LogService interface with the boolean
        // true. The container entry of the same key names taurusLogService instead, so the same
        // string leads to different plugins depending on which map is read.
        classNames.put(LogService.class, "open_logService");
        plugins.put("open_logService", new PluginDeclareModel(new OpenLogServiceProvider(),
                "open_logService",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through two wrappers, __uuid33 and __uuid39: the third item of each add-app
        // list.
        classNames.put(NameCardAddAppPlugin.class, "im_chat_add_app_name_card");
        plugins.put("im_chat_add_app_name_card", new PluginDeclareModel(new ImChatAddAppNameCardProvider(),
                "im_chat_add_app_name_card",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid73, the second of the three bottomMenu references. Ids must be copied
        // character for character, since every link here is an exact string match.
        classNames.put(CombineForwardBottomMenu.class, "im_chat_botom_menu_combine_forward");
        plugins.put("im_chat_botom_menu_combine_forward", new PluginDeclareModel(new ImChatBottomMenuCombineForwardProvider(),
                "im_chat_botom_menu_combine_forward",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Keyed by the DingInterface interface. Its provider returns DingInterface$$Impl, and no
        // container entry names this id.
        classNames.put(DingInterface.class, "module_ding");
        plugins.put("module_ding", new PluginDeclareModel(new ModuleDingProvider(),
                "module_ding",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid59, the tenth entry of im_chat_menu_slot.
        classNames.put(MessageTodoMenuPlugin.class, "im_chat_menu_message_todo_gb");
        plugins.put("im_chat_menu_message_todo_gb", new PluginDeclareModel(new ImChatMenuMessageTodoGbProvider(),
                "im_chat_menu_message_todo_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The boolean argument is true, and the provider builds RawConfigJsonPlugin for the
        // JsonChatMenuPlugin key.
        classNames.put(JsonChatMenuPlugin.class, "im_json_chat_menu");
        plugins.put("im_json_chat_menu", new PluginDeclareModel(new ImJsonChatMenuProvider(),
                "im_json_chat_menu",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid132, the third reference in the list slot of menu-list wrapper
        // __uuid104.
        classNames.put(GroupMyNickPlugin.class, "im_conversationSetting_menu_groupMyNick_plugin");
        plugins.put("im_conversationSetting_menu_groupMyNick_plugin", new PluginDeclareModel(new ConversationSettingGroupMyNickPluginProvider(),
                "im_conversationSetting_menu_groupMyNick_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid115, the value of chat_systemTips_slot in
        // chat_beginner_guide_container.
        classNames.put(SystemTipsMessagePlugin.class, "chat_system_tips_message_plugin");
        plugins.put("chat_system_tips_message_plugin", new PluginDeclareModel(new ChatSystemTipsMessagePluginProvider(),
                "chat_system_tips_message_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The container entry with this same key names this id as its own plugin.
        // configExtension's value slot points at it with "$stub_container_extension_interface",
        // the only "$" reference in this method that is not a __uuid id.
        classNames.put(StubContainerExtension.class, "stub_container_extension_interface");
        plugins.put("stub_container_extension_interface", new PluginDeclareModel(new StubContainerExtensionInterfaceProvider(),
                "stub_container_extension_interface",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // A separate id from im_chat_menu_forward_gb. The provider builds ForwardMenuItemConfig,
        // and no container entry names this id.
        classNames.put(ForwardMenuItem.class, "im_chat_menu_forward");
        plugins.put("im_chat_menu_forward", new PluginDeclareModel(new ImChatMenuForwardProvider(),
                "im_chat_menu_forward",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Same pattern as open_logService. The plugin id is keyed by DialogService with the
        // boolean true, while the container entry open_dialogService names
        // taurusOpenDialogService.
        classNames.put(DialogService.class, "open_dialogService");
        plugins.put("open_dialogService", new PluginDeclareModel(new OpenDialogServiceProvider(),
                "open_dialogService",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE with the boolean true. The provider still builds a new CaPluginExtension
        // on every create call.
        classNames.put(CaBasePlugin.class, "taurus_ca_plugin");
        plugins.put("taurus_ca_plugin", new PluginDeclareModel(new TaurusCaPluginProvider(),
                "taurus_ca_plugin",
                PluginCacheType.CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid124, the tinyVideoPreview slot of tiny_video_preview_container.
        classNames.put(SaveVideoMenuPlugin.class, "im_video_msg_save_to_phone_plugin");
        plugins.put("im_video_msg_save_to_phone_plugin", new PluginDeclareModel(new ImVideoMsgSaveToPhonePluginProvider(),
                "im_video_msg_save_to_phone_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Not named by any container entry. The low-frequency photo menu uses
        // im_chat_taurus_photo_browser_save, a different id with a different provider.
        classNames.put(PhotoBrowserSaveMenu.class, "im_chat_photo_browser_save");
        plugins.put("im_chat_photo_browser_save", new PluginDeclareModel(new ImChatPhotoBrowserSaveProvider(),
                "im_chat_photo_browser_save",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Referenced by two wrappers: __uuid57 in im_chat_menu_slot and __uuid68, the first entry
        // of im_secret_chat_menu_slot.
        classNames.put(RecallMenuPlugin.class, "im_chat_menu_recall_gb");
        plugins.put("im_chat_menu_recall_gb", new PluginDeclareModel(new ImChatMenuRecallGbProvider(),
                "im_chat_menu_recall_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid86, the tenth messageProcessors reference.
        classNames.put(SpaceFolderMessageProcessor.class, "chat_message_space_folder_msg_processor");
        plugins.put("chat_message_space_folder_msg_processor", new PluginDeclareModel(new ChatMessageSpaceFolderMsgProcessorProvider(),
                "chat_message_space_folder_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid56, the seventh entry of im_chat_menu_slot.
        classNames.put(ReplyMenuPlugin.class, "im_chat_menu_reply_gb");
        plugins.put("im_chat_menu_reply_gb", new PluginDeclareModel(new ImChatMenuReplyGbProvider(),
                "im_chat_menu_reply_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The id is a dotted, class-like string rather than a snake_case key, and it is repeated
        // exactly in all three places. Three field declarations, url, size and hash, share the
        // remaining arguments "", false and 2.
        classNames.put(DynamicSoDownloadInfoWidget.class, "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoDownloadInfo");
        plugins.put("com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoDownloadInfo", new PluginDeclareModel(new DynamicSoDownloadInfoProvider(),
                "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoDownloadInfo",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Arrays.asList(new FieldDeclareModel("url",
                        "",
                        false,
                        2), new FieldDeclareModel("size",
                        "",
                        false,
                        2), new FieldDeclareModel("hash",
                        "",
                        false,
                        2))));
        // Wrapped by __uuid72, the first of the three bottomMenu references in
        // im_chat_bottom_menu_container.
        classNames.put(BatchForwardBottomMenu.class, "im_chat_botom_menu_batch_forward");
        plugins.put("im_chat_botom_menu_batch_forward", new PluginDeclareModel(new ImChatBottomMenuBatchForwardProvider(),
                "im_chat_botom_menu_batch_forward",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The boolean argument is true. No container entry names module_globaltag.
        classNames.put(GlobalTagInterface.class, "module_globaltag");
        plugins.put("module_globaltag", new PluginDeclareModel(new ModuleGlobalTagProvider(),
                "module_globaltag",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid10, the fourth of the five headers references on chat_sessionHome_page.
        classNames.put(SessionLoginHeaderPlugin.class, "chat_session_customLoginHeader");
        plugins.put("chat_session_customLoginHeader", new PluginDeclareModel(new ChatSessionCustomLoginHeaderProvider(),
                "chat_session_customLoginHeader",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id. The provider builds PhotoBrowserCommentsMenuImpl.
        classNames.put(PhotoBrowserCommentsMenu.class, "im_chat_photo_browser_comments");
        plugins.put("im_chat_photo_browser_comments", new PluginDeclareModel(new ImChatPhotoBrowserCommentsProvider(),
                "im_chat_photo_browser_comments",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid136, which menu-list wrapper __uuid108 holds as a single-string slot
        // value.
        classNames.put(DisbandGroupSettingPlugin.class, "im_conversationSetting_menu_disband_group_plugin");
        plugins.put("im_conversationSetting_menu_disband_group_plugin", new PluginDeclareModel(new ConversationSettingDisbandGroupPluginProvider(),
                "im_conversationSetting_menu_disband_group_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid126, the first of four references inside menu-list wrapper __uuid103.
        classNames.put(GroupNameSettingPlugin.class, "im_conversationSetting_menu_groupName_plugin");
        plugins.put("im_conversationSetting_menu_groupName_plugin", new PluginDeclareModel(new ConversationSettingGroupNamePluginProvider(),
                "im_conversationSetting_menu_groupName_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Two wrappers name this id: __uuid46 for chat_chatTitleSlot of im_chat_container, and
        // __uuid48 for subTitleSlot of im_chat_subtitle_container. Each slot therefore gets its
        // own container entry over the same plugin.
        classNames.put(ChatTitlePlugin.class, "im_chat_title_plugin");
        plugins.put("im_chat_title_plugin", new PluginDeclareModel(new ImChatTitlePluginProvider(),
                "im_chat_title_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid109, the first reference in im_conversationSettingSingleFunc_slot.
        classNames.put(SingleFileSettingPlugin.class, "im_conversationSetting_file_single_plugin");
        plugins.put("im_conversationSetting_file_single_plugin", new PluginDeclareModel(new ConversationSettingFileSinglePluginProvider(),
                "im_conversationSetting_file_single_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserLikeMenu.class, "im_chat_photo_browser_like");
        plugins.put("im_chat_photo_browser_like", new PluginDeclareModel(new ImChatPhotoBrowserLikeProvider(),
                "im_chat_photo_browser_like",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid129, the fourth reference inside __uuid103.
        classNames.put(GroupIdSettingPlugin.class, "im_conversationSetting_menu_groupId_plugin");
        plugins.put("im_conversationSetting_menu_groupId_plugin", new PluginDeclareModel(new ConversationSettingGroupIdPluginProvider(),
                "im_conversationSetting_menu_groupId_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through two wrappers: __uuid134, held by menu-list wrapper __uuid106, and
        // __uuid142, held by __uuid114.
        classNames.put(ClearChatSettingPlugin.class, "im_conversationSetting_menu_clear_chat_plugin");
        plugins.put("im_conversationSetting_menu_clear_chat_plugin", new PluginDeclareModel(new ConversationSettingClearChatPluginProvider(),
                "im_conversationSetting_menu_clear_chat_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid51, the second entry of im_chat_menu_slot.
        classNames.put(CopyMenuPlugin.class, "im_chat_menu_copy_gb");
        plugins.put("im_chat_menu_copy_gb", new PluginDeclareModel(new ImChatMenuCopyGbProvider(),
                "im_chat_menu_copy_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid54, the fifth entry of im_chat_menu_slot. The provider instantiates the
        // key class ForwardMenuPlugin itself.
        classNames.put(ForwardMenuPlugin.class, "im_chat_menu_forward_gb");
        plugins.put("im_chat_menu_forward_gb", new PluginDeclareModel(new ImChatMenuForwardGbProvider(),
                "im_chat_menu_forward_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid4, the second of the setting_items references in the setting container.
        classNames.put(HomeSettingStubMenu.class, "home_setting_stub_menu");
        plugins.put("home_setting_stub_menu", new PluginDeclareModel(new HomeSettingStubMenuProvider(),
                "home_setting_stub_menu",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid85, the ninth messageProcessors reference.
        classNames.put(SpaceFileUpdateMessageProcessor.class, "chat_message_space_file_update_msg_processor");
        plugins.put("chat_message_space_file_update_msg_processor", new PluginDeclareModel(new ChatMessageSpaceFileUpdateMsgProcessorProvider(),
                "chat_message_space_file_update_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid16, the first of the three burn-chat long-click references on
        // chat_sessionHome_page.
        classNames.put(BurnClearMenuPlugin.class, "session_item_long_click_clear_burn_chat_menu_plugin");
        plugins.put("session_item_long_click_clear_burn_chat_menu_plugin", new PluginDeclareModel(new SessionItemLongClickClearBurnChatMenuPluginProvider(),
                "session_item_long_click_clear_burn_chat_menu_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The boolean argument is true, and no container entry names this id.
        classNames.put(JsBridgeManager.class, "exclusiveSdk_jsBridge_manager");
        plugins.put("exclusiveSdk_jsBridge_manager", new PluginDeclareModel(new ExclusiveSdkJsBridgeManagerProvider(),
                "exclusiveSdk_jsBridge_manager",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin id web_service is keyed by the WebService interface. The container entry
        // web_service names taurus_web_service_impl, so the container and plugin maps disagree on
        // purpose about what this string leads to.
        classNames.put(WebService.class, "web_service");
        plugins.put("web_service", new PluginDeclareModel(new WebServiceProvider(),
                "web_service",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserToMyselfMenu.class, "im_chat_photo_browser_toMyself");
        plugins.put("im_chat_photo_browser_toMyself", new PluginDeclareModel(new ImChatPhotoBrowserToMyselfProvider(),
                "im_chat_photo_browser_toMyself",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid77, the first messageProcessors reference.
        classNames.put(AudioMessageProcessor.class, "chat_message_audio_msg_processor");
        plugins.put("chat_message_audio_msg_processor", new PluginDeclareModel(new ChatMessageAudioMsgProcessorProvider(),
                "chat_message_audio_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid138, the second reference inside menu-list wrapper __uuid111.
        classNames.put(AddNewMemberSettingPlugin.class, "im_conversationSetting_menu_add_new_member_plugin");
        plugins.put("im_conversationSetting_menu_add_new_member_plugin", new PluginDeclareModel(new ConversationSettingAddNewMemberPluginProvider(),
                "im_conversationSetting_menu_add_new_member_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE, unlike its sibling chat_session_customSessionListLoader, which is
        // NO_CACHE. Wrapped by __uuid75 for the customTabListLoader slot of
        // chat_session_presenter.
        classNames.put(SessionTabListLoader.class, "chat_session_customTabListLoader");
        plugins.put("chat_session_customTabListLoader", new PluginDeclareModel(new ChatSessionCustomTabListLoaderProvider(),
                "chat_session_customTabListLoader",
                PluginCacheType.CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Keyed by WebViewInterface. The provider returns WebViewInterface$$Impl.
        classNames.put(WebViewInterface.class, "module_webview");
        plugins.put("module_webview", new PluginDeclareModel(new ModuleWebViewProvider(),
                "module_webview",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // This is the plugin that the container entry open_nativeApiService names. The plugin id
        // open_nativeApiService itself is keyed by the NativeApiService interface and uses a
        // different provider.
        classNames.put(NativeApiServiceImpl.class, "native_api_service_impl");
        plugins.put("native_api_service_impl", new PluginDeclareModel(new NativeApiServiceImplProvider(),
                "native_api_service_impl",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserTranslateMenu.class, "im_chat_photo_browser_translate");
        plugins.put("im_chat_photo_browser_translate", new PluginDeclareModel(new ImChatPhotoBrowserTranslateProvider(),
                "im_chat_photo_browser_translate",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid45, the oneBoxView slot of im_chat_container.
        classNames.put(GroupAnnouncementBannerPlugin.class, "chat_group_announcement_banner_plugin");
        plugins.put("chat_group_announcement_banner_plugin", new PluginDeclareModel(new ChatGroupAnnouncementBannerPluginProvider(),
                "chat_group_announcement_banner_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Short id "view" with the boolean true and no fields, like the other widget ids json and
        // dso.
        classNames.put(ViewWidget.class, "view");
        plugins.put("view", new PluginDeclareModel(new ViewProvider(),
                "view",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // This is the plugin that the container entry exclusiveSdk_openJsService names, while the
        // plugin id exclusiveSdk_openJsService is keyed by OpenJsService.
        classNames.put(JsBridgeService.class, "exclusive_jsBridgeService_impl");
        plugins.put("exclusive_jsBridgeService_impl", new PluginDeclareModel(new ExclusiveJsBridgeServiceImplProvider(),
                "exclusive_jsBridgeService_impl",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserTangleMenu.class, "im_chat_photo_browser_tangle");
        plugins.put("im_chat_photo_browser_tangle", new PluginDeclareModel(new ImChatPhotoBrowserTangleProvider(),
                "im_chat_photo_browser_tangle",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through four wrappers, __uuid19, __uuid21, __uuid23 and __uuid26. Each is the
        // first entry of the aggregation, sub-conversation, single and group long-click lists. The
        // burn-chat list has no set-top entry.
        classNames.put(SetTopMenuPlugin.class, "session_item_long_click_set_top_menu_plugin");
        plugins.put("session_item_long_click_set_top_menu_plugin", new PluginDeclareModel(new SessionItemLongClickSetTopMenuPluginProvider(),
                "session_item_long_click_set_top_menu_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through two wrappers: __uuid101 in im_conversationSettingFunc_slot and __uuid110
        // in im_conversationSettingSingleFunc_slot.
        classNames.put(SettingSearchPlugin.class, "im_conversationSetting_search_plugin");
        plugins.put("im_conversationSetting_search_plugin", new PluginDeclareModel(new ConversationSettingSearchPluginProvider(),
                "im_conversationSetting_search_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid36 and __uuid42, the last item of each add-app list.
        classNames.put(BurnAddAppPlugin.class, "im_chat_add_app_burn");
        plugins.put("im_chat_add_app_burn", new PluginDeclareModel(new ImChatAddAppBurnProvider(),
                "im_chat_add_app_burn",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid3, the first setting_items reference.
        classNames.put(VpnSettingMenu.class, "vpn_setting_menu");
        plugins.put("vpn_setting_menu", new PluginDeclareModel(new VpnSettingMenuProvider(),
                "vpn_setting_menu",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The boolean argument is true. The provider returns IMInterface$$Impl.
        classNames.put(IMInterface.class, "module_im");
        plugins.put("module_im", new PluginDeclareModel(new ModuleImProvider(),
                "module_im",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid87, the eleventh messageProcessors reference.
        classNames.put(TextMessageProcessor.class, "chat_message_text_msg_processor");
        plugins.put("chat_message_text_msg_processor", new PluginDeclareModel(new ChatMessageTextMsgProcessorProvider(),
                "chat_message_text_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // A plugin id that ends in _container, not a container key. Wrapper __uuid2 feeds it into
        // the vpn_service slot of the vpn container.
        classNames.put(VpnSpiExtensionsContainer.class, "ding_router_vpn_spi_extensions_container");
        plugins.put("ding_router_vpn_spi_extensions_container", new PluginDeclareModel(new DingRouterVpnSpiExtensionsProvider(),
                "ding_router_vpn_spi_extensions_container",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The boolean argument is true, and no container entry names this id.
        classNames.put(ChatMenuList.class, "im_chat_menu_list");
        plugins.put("im_chat_menu_list", new PluginDeclareModel(new ImChatMenuListProvider(),
                "im_chat_menu_list",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // This is the plugin that the container entry open_logService names.
        classNames.put(TaurusLogService.class, "taurusLogService");
        plugins.put("taurusLogService", new PluginDeclareModel(new TaurusLogServiceProvider(),
                "taurusLogService",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The provider's class name, OpenDialogServiceImplProvider, does not follow the id. This
        // is the plugin behind the container entry open_dialogService.
        classNames.put(TaurusOpenDialogService.class, "taurusOpenDialogService");
        plugins.put("taurusOpenDialogService", new PluginDeclareModel(new OpenDialogServiceImplProvider(),
                "taurusOpenDialogService",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // A different id and class from im_conversationSetting_menu_disband_group_plugin. No
        // container entry names this one.
        classNames.put(DisbandSettingPlugin.class, "im_conversationSetting_menu_disband_plugin");
        plugins.put("im_conversationSetting_menu_disband_plugin", new PluginDeclareModel(new ConversationSettingDisbandPluginProvider(),
                "im_conversationSetting_menu_disband_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid69 in im_secret_chat_menu_slot. The main message menu uses
        // im_chat_menu_delete_gb (__uuid58) instead.
        classNames.put(DeleteMenuItem.class, "im_chat_menu_delete");
        plugins.put("im_chat_menu_delete", new PluginDeclareModel(new ImChatMenuDeleteProvider(),
                "im_chat_menu_delete",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid12, the topStickHeader slot of chat_sessionHome_page.
        classNames.put(TopStickyHeaderPlugin.class, "chat_session_topStickyHeader");
        plugins.put("chat_session_topStickyHeader", new PluginDeclareModel(new ChatSessionTopStickyHeaderProvider(),
                "chat_session_topStickyHeader",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // This is the plugin behind the container entry open_toastService. Its provider is named
        // OpenToastServiceImplProvider.
        classNames.put(TaurusOpenToastService.class, "taurusOpenToastService");
        plugins.put("taurusOpenToastService", new PluginDeclareModel(new OpenToastServiceImplProvider(),
                "taurusOpenToastService",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid0, the login_h5 slot of account_login.
        classNames.put(H5LoginStubAction.class, "h5_login_stub_action");
        plugins.put("h5_login_stub_action", new PluginDeclareModel(new H5LoginStubActionProvider(),
                "h5_login_stub_action",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid78, the second messageProcessors reference.
        classNames.put(FileMessageProcessor.class, "chat_message_file_msg_processor");
        plugins.put("chat_message_file_msg_processor", new PluginDeclareModel(new ChatMessageFileMsgProcessorProvider(),
                "chat_message_file_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid31 and __uuid37, the first item of each add-app list.
        classNames.put(AlbumAddAppPlugin.class, "im_chat_add_app_album");
        plugins.put("im_chat_add_app_album", new PluginDeclareModel(new ImChatAddAppAlbumProvider(),
                "im_chat_add_app_album",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid82, the sixth messageProcessors reference.
        classNames.put(MergeForwardMessageProcessor.class, "chat_message_merge_forward_msg_processor");
        plugins.put("chat_message_merge_forward_msg_processor", new PluginDeclareModel(new ChatMessageMergeForwardMsgProcessorProvider(),
                "chat_message_merge_forward_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The boolean argument is true. The provider builds JsonPluginConfig for the
        // JsonTodoDetailsMenu key.
        classNames.put(JsonTodoDetailsMenu.class, "todo_json_operation_menu");
        plugins.put("todo_json_operation_menu", new PluginDeclareModel(new TodoJsonOperationMenuProvider(),
                "todo_json_operation_menu",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid135, the single-string slot value of menu-list wrapper __uuid107.
        classNames.put(QuitGroupSettingPlugin.class, "im_conversationSetting_menu_quitGroup_plugin");
        plugins.put("im_conversationSetting_menu_quitGroup_plugin", new PluginDeclareModel(new ConversationSettingQuitGroupPluginProvider(),
                "im_conversationSetting_menu_quitGroup_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Another dotted id, with two field declarations, code and title.
        classNames.put(MedusaLanguageWidget.class, "com.alibaba.dingtalk.dingtalkframework.widget.medusa.MedusaLanguage");
        plugins.put("com.alibaba.dingtalk.dingtalkframework.widget.medusa.MedusaLanguage", new PluginDeclareModel(new MedusaLanguageProvider(),
                "com.alibaba.dingtalk.dingtalkframework.widget.medusa.MedusaLanguage",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Arrays.asList(new FieldDeclareModel("code",
                        "",
                        false,
                        2), new FieldDeclareModel("title",
                        "",
                        false,
                        2))));
        // Wrapped by __uuid92, the sixteenth messageProcessors reference.
        classNames.put(DingMessageProcessor.class, "chat_message_ding_msg_processor");
        plugins.put("chat_message_ding_msg_processor", new PluginDeclareModel(new ChatMessageDingMsgProcessorProvider(),
                "chat_message_ding_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through two wrappers: __uuid130, first in wrapper __uuid104, and __uuid139,
        // first in wrapper __uuid112.
        classNames.put(StickySettingPlugin.class, "im_conversationSetting_menu_sticky_plugin");
        plugins.put("im_conversationSetting_menu_sticky_plugin", new PluginDeclareModel(new ConversationSettingStickyPluginProvider(),
                "im_conversationSetting_menu_sticky_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserEditMenu.class, "im_chat_photo_browser_edit");
        plugins.put("im_chat_photo_browser_edit", new PluginDeclareModel(new ImChatPhotoBrowserEditProvider(),
                "im_chat_photo_browser_edit",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid90, the fourteenth messageProcessors reference.
        classNames.put(LinkMessageProcessor.class, "chat_message_link_msg_processor");
        plugins.put("chat_message_link_msg_processor", new PluginDeclareModel(new ChatMessageLinkMsgProcessorProvider(),
                "chat_message_link_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid7, the first headers reference on chat_sessionHome_page.
        classNames.put(SessionSearchHeaderPlugin.class, "chat_session_customSearchHeader");
        plugins.put("chat_session_customSearchHeader", new PluginDeclareModel(new ChatSessionCustomSearchHeaderProvider(),
                "chat_session_customSearchHeader",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid58, the ninth entry of im_chat_menu_slot.
        classNames.put(DeleteMenuPlugin.class, "im_chat_menu_delete_gb");
        plugins.put("im_chat_menu_delete_gb", new PluginDeclareModel(new ImChatMenuDeleteGbProvider(),
                "im_chat_menu_delete_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin id open_toastService is keyed by ToastService with the boolean true. The
        // container entry of the same key names taurusOpenToastService.
        classNames.put(ToastService.class, "open_toastService");
        plugins.put("open_toastService", new PluginDeclareModel(new OpenToastServiceProvider(),
                "open_toastService",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Widget id "json" with the boolean true.
        classNames.put(JsonWidget.class, "json");
        plugins.put("json", new PluginDeclareModel(new JsonProvider(),
                "json",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // A separate id from im_chat_menu_copy_link_gb. The provider builds
        // CopyLinkMenuItemConfig.
        classNames.put(CopyLinkMenuItem.class, "im_chat_menu_copy_link");
        plugins.put("im_chat_menu_copy_link", new PluginDeclareModel(new ImChatMenuCopyLinkProvider(),
                "im_chat_menu_copy_link",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE, and keyed by the concrete class IMServiceImpl. The container entry
        // im_service names this id.
        classNames.put(IMServiceImpl.class, "im_service_impl");
        plugins.put("im_service_impl", new PluginDeclareModel(new ImServiceImplProvider(),
                "im_service_impl",
                PluginCacheType.CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid83, the seventh messageProcessors reference.
        classNames.put(ReplyMessageProcessor.class, "chat_message_reply_msg_processor");
        plugins.put("chat_message_reply_msg_processor", new PluginDeclareModel(new ChatMessageReplyMsgProcessorProvider(),
                "chat_message_reply_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Its single field, action, passes true as the third FieldDeclareModel argument. Only
        // action here, action in actionView, and depend in dependentView do so; every other field
        // passes false.
        classNames.put(ActionTextWidget.class, "actionText");
        plugins.put("actionText", new PluginDeclareModel(new ActionTextProvider(),
                "actionText",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Arrays.asList(new FieldDeclareModel("action",
                        "",
                        true,
                        2))));
        // Wrapped by __uuid28, the third of the four group-conversation long-click references.
        classNames.put(NavSettingsMenuPlugin.class, "session_item_long_click_nav_settings_menu_plugin");
        plugins.put("session_item_long_click_nav_settings_menu_plugin", new PluginDeclareModel(new SessionItemLongClickNavSettingsMenuPluginProvider(),
                "session_item_long_click_nav_settings_menu_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid80, the fourth messageProcessors reference.
        classNames.put(GroupAnnouncementMessageProcessor.class, "chat_message_group_announcement_msg_processor");
        plugins.put("chat_message_group_announcement_msg_processor", new PluginDeclareModel(new ChatMessageGroupAnnouncementMsgProcessorProvider(),
                "chat_message_group_announcement_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid91, the fifteenth messageProcessors reference.
        classNames.put(NameCardMessageProcessor.class, "chat_message_namecard_msg_processor");
        plugins.put("chat_message_namecard_msg_processor", new PluginDeclareModel(new ChatMessageNamecardMsgProcessorProvider(),
                "chat_message_namecard_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid50, the first entry of im_chat_menu_slot.
        classNames.put(DingMenuPlugin.class, "im_chat_menu_ding_gb");
        plugins.put("im_chat_menu_ding_gb", new PluginDeclareModel(new ImChatMenuDingGbProvider(),
                "im_chat_menu_ding_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE with the boolean true. The provider builds OAuth2LoginExtension.
        classNames.put(OAuth2LoginExtensionPoint.class, "taurus_oauth2_login_extension_point");
        plugins.put("taurus_oauth2_login_extension_point", new PluginDeclareModel(new TaurusOauth2LoginExtensionPointProvider(),
                "taurus_oauth2_login_extension_point",
                PluginCacheType.CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Both a plugin id and a container key. The container entry of this name carries four
        // list-valued slots of conversation-setting references.
        classNames.put(ConversationSettingSlot.class, "im_conversationSetting_container");
        plugins.put("im_conversationSetting_container", new PluginDeclareModel(new ConversationSettingContainerProvider(),
                "im_conversationSetting_container",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Plugin id "vpn". The container entry vpn names it and fills vpn_service with __uuid2.
        classNames.put(VpnPlugin.class, "vpn");
        plugins.put("vpn", new PluginDeclareModel(new VpnProvider(),
                "vpn",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE with the boolean true.
        classNames.put(FaceVerifyPlugin.class, "face_verify_plugin");
        plugins.put("face_verify_plugin", new PluginDeclareModel(new FaceVerifyPluginProvider(),
                "face_verify_plugin",
                PluginCacheType.CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserSpaceFileMenu.class, "im_chat_photo_browser_spaceFileOperation");
        plugins.put("im_chat_photo_browser_spaceFileOperation", new PluginDeclareModel(new ImChatPhotoBrowserSpaceFileOperationProvider(),
                "im_chat_photo_browser_spaceFileOperation",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid9, the third headers reference.
        classNames.put(SessionCustomCommonHeaderPlugin.class, "chat_session_customCommonHeader");
        plugins.put("chat_session_customCommonHeader", new PluginDeclareModel(new ChatSessionCustomCommonHeaderProvider(),
                "chat_session_customCommonHeader",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through __uuid67, the last entry of im_chat_menu_slot, and __uuid71, the last
        // entry of im_secret_chat_menu_slot.
        classNames.put(ConvDebugMenuPlugin.class, "im_chat_menu_conv_debug");
        plugins.put("im_chat_menu_conv_debug", new PluginDeclareModel(new ImChatMenuConvDebugProvider(),
                "im_chat_menu_conv_debug",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin id named by eleven wrapper entries: __uuid102 to __uuid108 and __uuid111 to
        // __uuid114. Each wrapper gives it its own im_conversationSettingMenuList_slot contents,
        // so one plugin id becomes several differently configured list items.
        classNames.put(SettingMenuListPlugin.class, "im_conversationSetting_menu_list_plugin");
        plugins.put("im_conversationSetting_menu_list_plugin", new PluginDeclareModel(new ConversationSettingMenuListPluginProvider(),
                "im_conversationSetting_menu_list_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Keyed by the concrete class IMInterfaceImpl, separate from module_im, which is keyed by
        // the IMInterface interface.
        classNames.put(IMInterfaceImpl.class, "module_im_impl");
        plugins.put("module_im_impl", new PluginDeclareModel(new ImInterfaceImplProvider(),
                "module_im_impl",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid49, the userNameExtension slot of im_chat_user_msg_container.
        classNames.put(UserNameExtension.class, "im_chat_user_name_extension");
        plugins.put("im_chat_user_name_extension", new PluginDeclareModel(new ImChatUserNameExtensionProvider(),
                "im_chat_user_name_extension",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid60, the eleventh entry of im_chat_menu_slot.
        classNames.put(ResendMenuPlugin.class, "im_chat_menu_resend_gb");
        plugins.put("im_chat_menu_resend_gb", new PluginDeclareModel(new ImChatMenuResendGbProvider(),
                "im_chat_menu_resend_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE with the boolean true.
        classNames.put(BundleExtensionPlugin.class, "bundle_extensions");
        plugins.put("bundle_extensions", new PluginDeclareModel(new BundleExtensionsProvider(),
                "bundle_extensions",
                PluginCacheType.CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE. The container entry taurus_im_open_service names this id.
        classNames.put(IMOpenServiceImpl.class, "taurus_im_open_service_impl");
        plugins.put("taurus_im_open_service_impl", new PluginDeclareModel(new TaurusImOpenServiceImplProvider(),
                "taurus_im_open_service_impl",
                PluginCacheType.CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE with the boolean true. The related lock-action-group id below is
        // NO_CACHE.
        classNames.put(LockExtensionPoint.class, "taurus_lock_extension_point");
        plugins.put("taurus_lock_extension_point", new PluginDeclareModel(new TaurusLockExtensionPointProvider(),
                "taurus_lock_extension_point",
                PluginCacheType.CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid13, the bottomStickHeader slot of chat_sessionHome_page.
        classNames.put(SessionBottomStickyHeader.class, "chat_session_bottomStickyHeader");
        plugins.put("chat_session_bottomStickyHeader", new PluginDeclareModel(new ChatSessionBottomStickyHeaderProvider(),
                "chat_session_bottomStickyHeader",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Dotted id with one field declaration, name.
        classNames.put(DynamicSoInfoWidget.class, "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoInfo");
        plugins.put("com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoInfo", new PluginDeclareModel(new DynamicSoInfoProvider(),
                "com.alibaba.dingtalk.dingtalkframework.widget.dso.DynamicSoInfo",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Arrays.asList(new FieldDeclareModel("name",
                        "",
                        false,
                        2))));
        // A separate id from im_chat_menu_reply_gb. The provider builds ReplyMenuItemConfig.
        classNames.put(ReplyMenuItem.class, "im_chat_menu_reply");
        plugins.put("im_chat_menu_reply", new PluginDeclareModel(new ImChatMenuReplyProvider(),
                "im_chat_menu_reply",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid65, the sixteenth entry of im_chat_menu_slot.
        classNames.put(MessageToScheduleMenuPlugin.class, "im_chat_menu_message_to_schedule");
        plugins.put("im_chat_menu_message_to_schedule", new PluginDeclareModel(new ImChatMenuMessageToScheduleProvider(),
                "im_chat_menu_message_to_schedule",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // NO_CACHE with the boolean true, unlike the CACHE lock extension point above.
        classNames.put(LockActionGroupExtensionPoint.class, "taurus_lock_action_group_extension_point");
        plugins.put("taurus_lock_action_group_extension_point", new PluginDeclareModel(new TaurusLockActionGroupExtensionPointProvider(),
                "taurus_lock_action_group_extension_point",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid14, the stickHeaderInHeaders slot of chat_sessionHome_page.
        classNames.put(StickyHeaderInHeadersPlugin.class, "chat_session_stickyHeaderInHeaders");
        plugins.put("chat_session_stickyHeaderInHeaders", new PluginDeclareModel(new ChatSessionStickyHeaderInHeadersProvider(),
                "chat_session_stickyHeaderInHeaders",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid32 and __uuid38, the second item of each add-app list.
        classNames.put(CameraAddAppPlugin.class, "im_chat_add_app_camera");
        plugins.put("im_chat_add_app_camera", new PluginDeclareModel(new ImChatAddAppCameraProvider(),
                "im_chat_add_app_camera",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid55, the sixth entry of im_chat_menu_slot.
        classNames.put(SaveSpaceMenuPlugin.class, "im_chat_menu_save_space_gb");
        plugins.put("im_chat_menu_save_space_gb", new PluginDeclareModel(new ImChatMenuSaveSpaceGbProvider(),
                "im_chat_menu_save_space_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid5, the getServiceFactory slot of the exclusive_nativeService_manager
        // container.
        classNames.put(TaurusNativeServiceFactory.class, "exclusive_taurusNativeService_factory");
        plugins.put("exclusive_taurusNativeService_factory", new PluginDeclareModel(new ExclusiveTaurusNativeServiceFactoryProvider(),
                "exclusive_taurusNativeService_factory",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid47, the chat_text_preSend_check_slot of im_chat_container.
        classNames.put(TextPreSendPlugin.class, "chat_text_message_preSend_plugin");
        plugins.put("chat_text_message_preSend_plugin", new PluginDeclareModel(new ChatTextMessagePreSendPluginProvider(),
                "chat_text_message_preSend_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid99, the first reference in im_conversationSettingFunc_slot.
        classNames.put(AnnounceSettingPlugin.class, "im_conversationSetting_announce_plugin");
        plugins.put("im_conversationSetting_announce_plugin", new PluginDeclareModel(new ConversationSettingAnnouncePluginProvider(),
                "im_conversationSetting_announce_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // A separate id from im_chat_menu_resend_gb. The provider builds ResendMenuItemConfig.
        classNames.put(ResendMenuItem.class, "im_chat_menu_resend");
        plugins.put("im_chat_menu_resend", new PluginDeclareModel(new ImChatMenuResendProvider(),
                "im_chat_menu_resend",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Despite the key class name, this is the im_chat_menu_more_gb id that __uuid61 places
        // twelfth in im_chat_menu_slot.
        classNames.put(MultiSelectMenuPlugin.class, "im_chat_menu_more_gb");
        plugins.put("im_chat_menu_more_gb", new PluginDeclareModel(new ImChatMenuMoreGbProvider(),
                "im_chat_menu_more_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid79, the third messageProcessors reference.
        classNames.put(GeoMessageProcessor.class, "chat_message_geo_msg_processor");
        plugins.put("chat_message_geo_msg_processor", new PluginDeclareModel(new ChatMessageGeoMsgProcessorProvider(),
                "chat_message_geo_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid94, the eighteenth and last messageProcessors reference.
        classNames.put(CallResultMessageProcessor.class, "chat_message_call_result_msg_processor");
        plugins.put("chat_message_call_result_msg_processor", new PluginDeclareModel(new ChatMessageCallResultMsgProcessorProvider(),
                "chat_message_call_result_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid81, the fifth messageProcessors reference.
        classNames.put(ImageMessageProcessor.class, "chat_message_image_msg_processor");
        plugins.put("chat_message_image_msg_processor", new PluginDeclareModel(new ChatMessageImageMsgProcessorProvider(),
                "chat_message_image_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserFavoriteMenu.class, "im_chat_photo_browser_favorite");
        plugins.put("im_chat_photo_browser_favorite", new PluginDeclareModel(new ImChatPhotoBrowserFavoriteProvider(),
                "im_chat_photo_browser_favorite",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Keyed by the LightAppRuntimeReverseInterface interface. The concrete class has its own
        // id, module_lightapp_impl.
        classNames.put(LightAppRuntimeReverseInterface.class, "module_lightapp");
        plugins.put("module_lightapp", new PluginDeclareModel(new LightAppRuntimeReverseInterfaceProvider(),
                "module_lightapp",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE. The container entry exclusive_nativeService_manager names this id, not
        // the plugin id of the same name.
        classNames.put(NativeServiceMgr.class, "exclusive_nativeServiceMgr_impl");
        plugins.put("exclusive_nativeServiceMgr_impl", new PluginDeclareModel(new ExclusiveNativeServiceMgrProvider(),
                "exclusive_nativeServiceMgr_impl",
                PluginCacheType.CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid8, the second headers reference.
        classNames.put(SessionMsgWindowHeaderPlugin.class, "chat_session_customMsgWindowHeader");
        plugins.put("chat_session_customMsgWindowHeader", new PluginDeclareModel(new ChatSessionCustomMsgWindowHeaderProvider(),
                "chat_session_customMsgWindowHeader",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE. Wrapped by __uuid43, the im_chat_unread_click_slot of
        // im_chat_unread_status_container.
        classNames.put(UnreadClickPlugin.class, "im_chat_unread_click");
        plugins.put("im_chat_unread_click", new PluginDeclareModel(new ImChatUnreadClickProvider(),
                "im_chat_unread_click",
                PluginCacheType.CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through __uuid131, in wrapper __uuid104, and __uuid140, in wrapper __uuid112.
        classNames.put(MuteSettingPlugin.class, "im_conversationSetting_menu_mute_plugin");
        plugins.put("im_conversationSetting_menu_mute_plugin", new PluginDeclareModel(new ConversationSettingMenuMutePluginProvider(),
                "im_conversationSetting_menu_mute_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid52, the third entry of im_chat_menu_slot.
        classNames.put(CopyLinkMenuPlugin.class, "im_chat_menu_copy_link_gb");
        plugins.put("im_chat_menu_copy_link_gb", new PluginDeclareModel(new ImChatMenuCopyLinkGbProvider(),
                "im_chat_menu_copy_link_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through __uuid133, the single slot value of __uuid105, and __uuid141, the single
        // slot value of __uuid113.
        classNames.put(ComplaintPlugin.class, "im_chat_complaint_plugin");
        plugins.put("im_chat_complaint_plugin", new PluginDeclareModel(new ImChatComplaintPluginProvider(),
                "im_chat_complaint_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The boolean argument is true. The provider returns PermissionService$$Impl.
        classNames.put(PermissionService.class, "open_permissionService");
        plugins.put("open_permissionService", new PluginDeclareModel(new OpenPermissionServiceProvider(),
                "open_permissionService",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through four wrappers: __uuid17, __uuid22, __uuid24 and __uuid27, one in each of
        // the burn, sub, single and group long-click lists.
        classNames.put(RemoveMenuPlugin.class, "session_item_long_click_remove_menu_plugin");
        plugins.put("session_item_long_click_remove_menu_plugin", new PluginDeclareModel(new SessionItemLongClickRemovePluginProvider(),
                "session_item_long_click_remove_menu_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The concrete-class counterpart of module_lightapp.
        classNames.put(LightAppRuntimeReverseInterfaceImpl.class, "module_lightapp_impl");
        plugins.put("module_lightapp_impl", new PluginDeclareModel(new LightAppRuntimeReverseInterfaceImplProvider(),
                "module_lightapp_impl",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin id taurus_map_plugin, keyed by MapPluginBase with the boolean true. The
        // container entry of the same key names AMapPluginImpl instead.
        classNames.put(MapPluginBase.class, "taurus_map_plugin");
        plugins.put("taurus_map_plugin", new PluginDeclareModel(new TaurusMapPluginProvider(),
                "taurus_map_plugin",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Keyed by MainModuleInterface. The provider returns MainModuleInterface$$Impl.
        classNames.put(MainModuleInterface.class, "module_main");
        plugins.put("module_main", new PluginDeclareModel(new MainModuleProvider(),
                "module_main",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid84, the eighth messageProcessors reference.
        classNames.put(SpaceFileMessageProcessor.class, "chat_message_space_file_msg_processor");
        plugins.put("chat_message_space_file_msg_processor", new PluginDeclareModel(new ChatMessageSpaceFileMsgProcessorProvider(),
                "chat_message_space_file_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The add-app lists reference im_chat_add_app_file_action_sheet, not this id.
        classNames.put(FileAddAppPlugin.class, "im_chat_add_app_file");
        plugins.put("im_chat_add_app_file", new PluginDeclareModel(new ImChatAddAppFileProvider(),
                "im_chat_add_app_file",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid93, the seventeenth messageProcessors reference.
        classNames.put(InteractiveCardMessageProcessor.class, "chat_message_interactivecard_msg_processor");
        plugins.put("chat_message_interactivecard_msg_processor", new PluginDeclareModel(new ChatMessageInteractiveCardMsgProcessorProvider(),
                "chat_message_interactivecard_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserSaveToDriveMenu.class, "im_chat_photo_browser_saveToDingDrive");
        plugins.put("im_chat_photo_browser_saveToDingDrive", new PluginDeclareModel(new ImChatPhotoBrowserSaveToDingDriveProvider(),
                "im_chat_photo_browser_saveToDingDrive",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through __uuid62 in im_chat_menu_slot and __uuid70 in im_secret_chat_menu_slot.
        classNames.put(DebugMenuPlugin.class, "im_chat_menu_debug_gb");
        plugins.put("im_chat_menu_debug_gb", new PluginDeclareModel(new ImChatMenuDebugGbProvider(),
                "im_chat_menu_debug_gb",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // One field declaration, value, with the boolean true on the model.
        classNames.put(MedusaModuleWidget.class, "moduleMedusa");
        plugins.put("moduleMedusa", new PluginDeclareModel(new MedusaModuleProvider(),
                "moduleMedusa",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Arrays.asList(new FieldDeclareModel("value",
                        "",
                        false,
                        2))));
        // Declared CACHE. Wrapped by __uuid122 for the im_combined_msg_sender_click_slot.
        classNames.put(SenderProfilePlugin.class, "im_combined_msg_sender_profile_plugin");
        plugins.put("im_combined_msg_sender_profile_plugin", new PluginDeclareModel(new ImCombinedMsgSenderProfilePluginProvider(),
                "im_combined_msg_sender_profile_plugin",
                PluginCacheType.CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Same alias pattern as the other open_ services: the container entry open_threadService
        // names taurusOpenThreadService.
        classNames.put(ThreadService.class, "open_threadService");
        plugins.put("open_threadService", new PluginDeclareModel(new OpenThreadServiceProvider(),
                "open_threadService",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid63, the fourteenth entry of im_chat_menu_slot.
        classNames.put(DebugCardMenuPlugin.class, "im_chat_menu_debug_card");
        plugins.put("im_chat_menu_debug_card", new PluginDeclareModel(new ImChatMenuDebugCardProvider(),
                "im_chat_menu_debug_card",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin that the container entry taurus_map_plugin names.
        classNames.put(AMapPlugin.class, "AMapPluginImpl");
        plugins.put("AMapPluginImpl", new PluginDeclareModel(new AMapPluginProvider(),
                "AMapPluginImpl",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Both a plugin id and a container key. The container of this name sets its value slot to
        // the stub container entry.
        classNames.put(ConfigExtensionWidget.class, "configExtension");
        plugins.put("configExtension", new PluginDeclareModel(new ConfigExtensionProvider(),
                "configExtension",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid11, the fifth and last headers reference.
        classNames.put(SessionTabHeaderPlugin.class, "chat_session_customSessionTabHeader");
        plugins.put("chat_session_customSessionTabHeader", new PluginDeclareModel(new ChatSessionCustomSessionTabHeaderProvider(),
                "chat_session_customSessionTabHeader",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid34 and __uuid40, the fourth item of each add-app list.
        classNames.put(FileActionSheetAddAppPlugin.class, "im_chat_add_app_file_action_sheet");
        plugins.put("im_chat_add_app_file_action_sheet", new PluginDeclareModel(new ImChatAddAppFileActionSheetProvider(),
                "im_chat_add_app_file_action_sheet",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // NO_CACHE, while its partner tab-list loader is CACHE. Wrapped by __uuid76 for the
        // sessionListLoader slot of chat_session_presenter.
        classNames.put(ConversationListLoader.class, "chat_session_customSessionListLoader");
        plugins.put("chat_session_customSessionListLoader", new PluginDeclareModel(new ChatSessionCustomSessionListLoaderProvider(),
                "chat_session_customSessionListLoader",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The boolean argument is true, and no container entry names this id.
        classNames.put(JsonHomeSettingMenu.class, "json_home_setting_menu");
        plugins.put("json_home_setting_menu", new PluginDeclareModel(new JsonHomeSettingMenuProvider(),
                "json_home_setting_menu",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through __uuid97 for chat_watermark_container and __uuid121 for
        // chat_merge_forward_detail_container.
        classNames.put(MessageWatermarkPlugin.class, "chat_message_watermark_plugin");
        plugins.put("chat_message_watermark_plugin", new PluginDeclareModel(new ChatMessageWatermarkPluginProvider(),
                "chat_message_watermark_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid117, the pictureSave slot of im_chat_photo_page.
        classNames.put(PicSavePlugin.class, "photo_preview_pic_save_plugin");
        plugins.put("photo_preview_pic_save_plugin", new PluginDeclareModel(new PhotoPreviewPicSavePluginProvider(),
                "photo_preview_pic_save_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(AppModelPlugin.class, "im_chat_app_model_plugin");
        plugins.put("im_chat_app_model_plugin", new PluginDeclareModel(new ImChatAppModelPluginProvider(),
                "im_chat_app_model_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserDeleteMenu.class, "im_chat_photo_browser_delete");
        plugins.put("im_chat_photo_browser_delete", new PluginDeclareModel(new ImChatPhotoBrowserDeleteProvider(),
                "im_chat_photo_browser_delete",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid127, the second reference inside __uuid103.
        classNames.put(GroupQrCodeSettingPlugin.class, "im_conversationSetting_menu_groupQrCode_plugin");
        plugins.put("im_conversationSetting_menu_groupQrCode_plugin", new PluginDeclareModel(new ConversationSettingGroupQrCodePluginProvider(),
                "im_conversationSetting_menu_groupQrCode_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid125, the single slot value of __uuid102, which heads the group-chat
        // menu list.
        classNames.put(OwnerManageSettingPlugin.class, "im_conversationSetting_menu_ownerManage_plugin");
        plugins.put("im_conversationSetting_menu_ownerManage_plugin", new PluginDeclareModel(new ConversationSettingOwnerManagePluginProvider(),
                "im_conversationSetting_menu_ownerManage_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserCloudPrintMenu.class, "im_chat_photo_browser_cloudPrint");
        plugins.put("im_chat_photo_browser_cloudPrint", new PluginDeclareModel(new ImChatPhotoBrowserCloudPrintProvider(),
                "im_chat_photo_browser_cloudPrint",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserToContactMenu.class, "im_chat_photo_browser_toContact");
        plugins.put("im_chat_photo_browser_toContact", new PluginDeclareModel(new ImChatPhotoBrowserToContactProvider(),
                "im_chat_photo_browser_toContact",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserNavigateMenu.class, "im_chat_photo_browser_navigate");
        plugins.put("im_chat_photo_browser_navigate", new PluginDeclareModel(new ImChatPhotoBrowserNavigateProvider(),
                "im_chat_photo_browser_navigate",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid30, the session_list_empty_view_slot of chat_sessionHome_page.
        classNames.put(SessionListEmptyViewPlugin.class, "chat_session_list_empty_view_plugin");
        plugins.put("chat_session_list_empty_view_plugin", new PluginDeclareModel(new ChatSessionListEmptyViewPluginProvider(),
                "chat_session_list_empty_view_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid88, the twelfth messageProcessors reference.
        classNames.put(VideoMessageProcessor.class, "chat_message_video_msg_processor");
        plugins.put("chat_message_video_msg_processor", new PluginDeclareModel(new ChatMessageVideoMsgProcessorProvider(),
                "chat_message_video_msg_processor",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Field action passes true as its third argument, as in actionText.
        classNames.put(ActionViewWidget.class, "actionView");
        plugins.put("actionView", new PluginDeclareModel(new ActionViewProvider(),
                "actionView",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Arrays.asList(new FieldDeclareModel("action",
                        "",
                        true,
                        2))));
        // Keyed by the concrete class IMServiceOpenWrapper. The provider returns
        // IMServiceOpenWrapper$$Impl.
        classNames.put(IMServiceOpenWrapper.class, "im_service_wrapper");
        plugins.put("im_service_wrapper", new PluginDeclareModel(new ImServiceWrapperProvider(),
                "im_service_wrapper",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE. Wrapped by __uuid98 for chat_message_sender_container.
        classNames.put(CustomFileMessageBuilder.class, "chat_custom_file_message_builder");
        plugins.put("chat_custom_file_message_builder", new PluginDeclareModel(new ChatCustomFileMessageBuilderProvider(),
                "chat_custom_file_message_builder",
                PluginCacheType.CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid35 and __uuid41, the fifth item of each add-app list.
        classNames.put(ExternalAddAppPlugin.class, "im_chat_add_app_external");
        plugins.put("im_chat_add_app_external", new PluginDeclareModel(new ImChatAddAppExternalProvider(),
                "im_chat_add_app_external",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid137, the first reference inside __uuid111.
        classNames.put(UserProfileSettingPlugin.class, "im_conversationSetting_menu_user_profile_plugin");
        plugins.put("im_conversationSetting_menu_user_profile_plugin", new PluginDeclareModel(new ConversationSettingUserProfilePluginProvider(),
                "im_conversationSetting_menu_user_profile_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid44, the chat_inputPanelConfig slot of im_chat_container.
        classNames.put(InputPanelConfig.class, "im_chat_input_panel_config");
        plugins.put("im_chat_input_panel_config", new PluginDeclareModel(new ImChatInputPanelConfigProvider(),
                "im_chat_input_panel_config",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin id open_nativeApiService has the boolean true. The container entry of the
        // same key names native_api_service_impl.
        classNames.put(NativeApiService.class, "open_nativeApiService");
        plugins.put("open_nativeApiService", new PluginDeclareModel(new OpenNativeApiServiceProvider(),
                "open_nativeApiService",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid120, the second menus reference of the low-frequency photo browser
        // container.
        classNames.put(TaurusPhotoBrowserSaveMenu.class, "im_chat_taurus_photo_browser_save");
        plugins.put("im_chat_taurus_photo_browser_save", new PluginDeclareModel(new ImChatTaurusPhotoBrowserSaveProvider(),
                "im_chat_taurus_photo_browser_save",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin id exclusive_nativeService_manager has the boolean true. The container entry
        // of the same key names exclusive_nativeServiceMgr_impl and adds a getServiceFactory slot.
        classNames.put(NativeServiceManager.class, "exclusive_nativeService_manager");
        plugins.put("exclusive_nativeService_manager", new PluginDeclareModel(new ExclusiveNativeServiceManagerProvider(),
                "exclusive_nativeService_manager",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE. Wrapped by __uuid123 for im_session_item_holder_container.
        classNames.put(SessionVoInterceptorPlugin.class, "im_session_vo_interceptor_plugin");
        plugins.put("im_session_vo_interceptor_plugin", new PluginDeclareModel(new ImSessionVoInterceptorPluginProvider(),
                "im_session_vo_interceptor_plugin",
                PluginCacheType.CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin id exclusiveSdk_openJsService has the boolean true. The container entry of
        // the same key names exclusive_jsBridgeService_impl.
        classNames.put(OpenJsService.class, "exclusiveSdk_openJsService");
        plugins.put("exclusiveSdk_openJsService", new PluginDeclareModel(new ExclusiveSdkOpenJsServiceProvider(),
                "exclusiveSdk_openJsService",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Widget id "dso" with the boolean true and no fields.
        classNames.put(DsoWidget.class, "dso");
        plugins.put("dso", new PluginDeclareModel(new DsoProvider(),
                "dso",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id.
        classNames.put(PhotoBrowserEmailMenu.class, "im_chat_photo_browser_email");
        plugins.put("im_chat_photo_browser_email", new PluginDeclareModel(new ImChatPhotoBrowserEmailProvider(),
                "im_chat_photo_browser_email",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Declared CACHE, keyed by LanguageRegistrationPlugin. Wrapped by __uuid6 for the
        // apiRegister slot of exclusive_openApi_factory.
        classNames.put(LanguageRegistrationPlugin.class, "exclusive_nativeApi_register");
        plugins.put("exclusive_nativeApi_register", new PluginDeclareModel(new ExclusiveNativeApiRegisterProvider(),
                "exclusive_nativeApi_register",
                PluginCacheType.CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The boolean argument is true, and no container entry names this id.
        classNames.put(LifecycleManager.class, "exclusiveSdk_lifecycle_manager");
        plugins.put("exclusiveSdk_lifecycle_manager", new PluginDeclareModel(new ExclusiveSdkLifecycleManagerProvider(),
                "exclusiveSdk_lifecycle_manager",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid118, the single menus value of the high-frequency photo browser
        // container.
        classNames.put(PhotoBrowserForwardMenu.class, "im_chat_photo_browser_forward");
        plugins.put("im_chat_photo_browser_forward", new PluginDeclareModel(new ImChatPhotoBrowserForwardProvider(),
                "im_chat_photo_browser_forward",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Reached through four wrappers: __uuid18, __uuid20, __uuid25 and __uuid29, in the burn,
        // aggregation, single and group long-click lists.
        classNames.put(MoveMenuPlugin.class, "session_item_long_click_move_menu_plugin");
        plugins.put("session_item_long_click_move_menu_plugin", new PluginDeclareModel(new SessionItemLongClickMovePluginProvider(),
                "session_item_long_click_move_menu_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid119, the first menus reference of the low-frequency photo browser
        // container.
        classNames.put(PhotoBrowserQrScanMenu.class, "im_chat_photo_browser_qrScan");
        plugins.put("im_chat_photo_browser_qrScan", new PluginDeclareModel(new ImChatPhotoBrowserQrScanProvider(),
                "im_chat_photo_browser_qrScan",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid128, the third reference inside __uuid103.
        classNames.put(GroupTypeSettingPlugin.class, "im_conversationSetting_menu_groupType_plugin");
        plugins.put("im_conversationSetting_menu_groupType_plugin", new PluginDeclareModel(new ConversationSettingGroupTypePluginProvider(),
                "im_conversationSetting_menu_groupType_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid96, the second entry of im_conversationChatRightMenu_slot.
        classNames.put(TitleSettingMenu.class, "chat_title_setting_menu");
        plugins.put("chat_title_setting_menu", new PluginDeclareModel(new ChatTitleSettingMenuProvider(),
                "chat_title_setting_menu",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The plugin that the container entry open_threadService names.
        classNames.put(TaurusOpenThreadService.class, "taurusOpenThreadService");
        plugins.put("taurusOpenThreadService", new PluginDeclareModel(new TaurusOpenThreadServiceProvider(),
                "taurusOpenThreadService",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Has the boolean true, and is separate from h5_login_stub_action, which account_login
        // uses.
        classNames.put(H5LoginJsonPlugin.class, "h5_login_json_action");
        plugins.put("h5_login_json_action", new PluginDeclareModel(new H5LoginJsonActionProvider(),
                "h5_login_json_action",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid15, the session_list_watermark_slot of chat_sessionHome_page.
        classNames.put(ChatListWatermarkPlugin.class, "chat_sessionlist_watermark_plugin");
        plugins.put("chat_sessionlist_watermark_plugin", new PluginDeclareModel(new ChatSessionListWatermarkPluginProvider(),
                "chat_sessionlist_watermark_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid95, the first entry of im_conversationChatRightMenu_slot.
        classNames.put(TitleTelMenu.class, "chat_title_tel_menu");
        plugins.put("chat_title_tel_menu", new PluginDeclareModel(new ChatTitleTelMenuProvider(),
                "chat_title_tel_menu",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // A separate id from im_chat_menu_more_gb. The provider builds MoreMenuItemConfig.
        classNames.put(MoreMenuItem.class, "im_chat_menu_more");
        plugins.put("im_chat_menu_more", new PluginDeclareModel(new ImChatMenuMoreProvider(),
                "im_chat_menu_more",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid64, the fifteenth entry of im_chat_menu_slot.
        classNames.put(ShieldMenuPlugin.class, "im_chat_msg_menu_shield");
        plugins.put("im_chat_msg_menu_shield", new PluginDeclareModel(new ImChatMsgMenuShieldProvider(),
                "im_chat_msg_menu_shield",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // No container entry names this id. The provider builds ChatMenuProxyImpl.
        classNames.put(ChatMenuProxy.class, "ep_chat_menu_proxy");
        plugins.put("ep_chat_menu_proxy", new PluginDeclareModel(new EpChatMenuProxyProvider(),
                "ep_chat_menu_proxy",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // A separate id from im_chat_menu_copy_gb. The provider builds CopyMenuItemConfig.
        classNames.put(CopyMenuItem.class, "im_chat_menu_copy");
        plugins.put("im_chat_menu_copy", new PluginDeclareModel(new ImChatMenuCopyProvider(),
                "im_chat_menu_copy",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // A different id from im_conversationSetting_search_plugin. No container entry names this
        // one.
        classNames.put(SettingMenuSearchPlugin.class, "im_conversationSetting_menu_search_plugin");
        plugins.put("im_conversationSetting_menu_search_plugin", new PluginDeclareModel(new ConversationSettingMenuSearchPluginProvider(),
                "im_conversationSetting_menu_search_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Two field declarations, dataSource and defaultLanguage, both with false and 2.
        classNames.put(AppMedusaWidget.class, "appMedusa");
        plugins.put("appMedusa", new PluginDeclareModel(new AppMedusaProvider(),
                "appMedusa",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Arrays.asList(new FieldDeclareModel("dataSource",
                        "",
                        false,
                        2), new FieldDeclareModel("defaultLanguage",
                        "",
                        false,
                        2))));
        // Field depend passes true as its third argument.
        classNames.put(DependentViewWidget.class, "dependentView");
        plugins.put("dependentView", new PluginDeclareModel(new DependentViewProvider(),
                "dependentView",
                PluginCacheType.NO_CACHE,
                null,
                true,
                Arrays.asList(new FieldDeclareModel("depend",
                        "",
                        true,
                        2))));
        // Wrapped by __uuid74, the third bottomMenu reference.
        classNames.put(DeleteBottomMenu.class, "im_chat_botom_menu_delete");
        plugins.put("im_chat_botom_menu_delete", new PluginDeclareModel(new ImChatBottomMenuDeleteProvider(),
                "im_chat_botom_menu_delete",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // Wrapped by __uuid1, the detail_page_operation slot of calendar_detail_page.
        classNames.put(CalendarDetailsMenuPlugin.class, "calendar_details_menu");
        plugins.put("calendar_details_menu", new PluginDeclareModel(new CalendarDetailsMenuProvider(),
                "calendar_details_menu",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // The last plugin registration. No container entry names this id.
        classNames.put(ClearSettingPlugin.class, "im_conversationSetting_menu_clear_plugin");
        plugins.put("im_conversationSetting_menu_clear_plugin", new PluginDeclareModel(new ConversationSettingClearPluginProvider(),
                "im_conversationSetting_menu_clear_plugin",
                PluginCacheType.NO_CACHE,
                null,
                false,
                Collections.<FieldDeclareModel>emptyList()));
        // slot values prefixed with "$" refer to other container entries by id
        HashMap<String, Object> slots3 = new HashMap<>(2);
        // A raw ArrayList of Strings. The eighteen references __uuid50 through __uuid67 each point
        // at a leaf entry naming one message-menu plugin, from im_chat_menu_ding_gb first to
        // im_chat_menu_conv_debug last.
        ArrayList ids0 = new ArrayList();
        ids0.add("$__uuid50");
        ids0.add("$__uuid51");
        ids0.add("$__uuid52");
        ids0.add("$__uuid53");
        ids0.add("$__uuid54");
        ids0.add("$__uuid55");
        ids0.add("$__uuid56");
        ids0.add("$__uuid57");
        ids0.add("$__uuid58");
        ids0.add("$__uuid59");
        ids0.add("$__uuid60");
        ids0.add("$__uuid61");
        ids0.add("$__uuid62");
        ids0.add("$__uuid63");
        ids0.add("$__uuid64");
        ids0.add("$__uuid65");
        ids0.add("$__uuid66");
        ids0.add("$__uuid67");
        // The list goes into the slot map as a value typed Object. Anything reading slots has to
        // tell a List from a single String.
        slots3.put("im_chat_menu_slot",
                ids0);
        // The second slot reuses recall_gb, debug_gb and conv_debug through separate entries
        // __uuid68, __uuid70 and __uuid71. It takes im_chat_menu_delete (__uuid69) where the first
        // slot has delete_gb.
        ArrayList ids1 = new ArrayList();
        ids1.add("$__uuid68");
        ids1.add("$__uuid69");
        ids1.add("$__uuid70");
        ids1.add("$__uuid71");
        slots3.put("im_secret_chat_menu_slot",
                ids1);
        // The container id and its plugin id are the same string. The initial capacity of 2
        // matches the two slots put above.
        containers.put("im_chat_menu_container", new ContainerDeclareModel("im_chat_menu_container",
                "im_chat_menu_container",
                slots3));
        // A leaf wrapper: its own id, a plugin id, and null slots. It appears before the list that
        // references it, which is harmless because a "$" reference is only a string until
        // something looks it up.
        containers.put("__uuid38", new ContainerDeclareModel("__uuid38",
                "im_chat_add_app_camera",
                null));
        containers.put("__uuid39", new ContainerDeclareModel("__uuid39",
                "im_chat_add_app_name_card",
                null));
        // A slot can hold one "$" string instead of a list. Traced: detail_page_operation leads to
        // "$__uuid1", then the containers key __uuid1, then the plugin id calendar_details_menu,
        // then CalendarDetailsMenuProvider, and finally a new CalendarDetailsSortPlugin.
        HashMap<String, Object> slots4 = new HashMap<>(1);
        slots4.put("detail_page_operation",
                "$__uuid1");
        containers.put("calendar_detail_page", new ContainerDeclareModel("calendar_detail_page",
                "calendar_detail_page",
                slots4));
        HashMap<String, Object> slots5 = new HashMap<>(1);
        // Setting items in order: __uuid3 (vpn_setting_menu), then __uuid4
        // (home_setting_stub_menu).
        ArrayList ids2 = new ArrayList();
        ids2.add("$__uuid3");
        ids2.add("$__uuid4");
        slots5.put("setting_items",
                ids2);
        containers.put("setting", new ContainerDeclareModel("setting",
                "setting",
                slots5));
        containers.put("__uuid41", new ContainerDeclareModel("__uuid41",
                "im_chat_add_app_external",
                null));
        // Leaf for the user-profile setting item. It is listed first inside menu-list wrapper
        // __uuid111.
        containers.put("__uuid137", new ContainerDeclareModel("__uuid137",
                "im_conversationSetting_menu_user_profile_plugin",
                null));
        containers.put("__uuid42", new ContainerDeclareModel("__uuid42",
                "im_chat_add_app_burn",
                null));
        containers.put("__uuid138", new ContainerDeclareModel("__uuid138",
                "im_conversationSetting_menu_add_new_member_plugin",
                null));
        containers.put("__uuid43", new ContainerDeclareModel("__uuid43",
                "im_chat_unread_click",
                null));
        containers.put("__uuid135", new ContainerDeclareModel("__uuid135",
                "im_conversationSetting_menu_quitGroup_plugin",
                null));
        containers.put("__uuid44", new ContainerDeclareModel("__uuid44",
                "im_chat_input_panel_config",
                null));
        containers.put("__uuid136", new ContainerDeclareModel("__uuid136",
                "im_conversationSetting_menu_disband_group_plugin",
                null));
        containers.put("__uuid45", new ContainerDeclareModel("__uuid45",
                "chat_group_announcement_banner_plugin",
                null));
        containers.put("__uuid46", new ContainerDeclareModel("__uuid46",
                "im_chat_title_plugin",
                null));
        containers.put("__uuid47", new ContainerDeclareModel("__uuid47",
                "chat_text_message_preSend_plugin",
                null));
        containers.put("__uuid139", new ContainerDeclareModel("__uuid139",
                "im_conversationSetting_menu_sticky_plugin",
                null));
        // A second leaf over im_chat_title_plugin. __uuid46 serves im_chat_container, and this one
        // serves im_chat_subtitle_container.
        containers.put("__uuid48", new ContainerDeclareModel("__uuid48",
                "im_chat_title_plugin",
                null));
        // Sticky setting appears twice: this leaf for wrapper __uuid104 and __uuid139 for wrapper
        // __uuid112.
        containers.put("__uuid130", new ContainerDeclareModel("__uuid130",
                "im_conversationSetting_menu_sticky_plugin",
                null));
        containers.put("__uuid133", new ContainerDeclareModel("__uuid133",
                "im_chat_complaint_plugin",
                null));
        containers.put("__uuid134", new ContainerDeclareModel("__uuid134",
                "im_conversationSetting_menu_clear_chat_plugin",
                null));
        containers.put("__uuid131", new ContainerDeclareModel("__uuid131",
                "im_conversationSetting_menu_mute_plugin",
                null));
        containers.put("__uuid40", new ContainerDeclareModel("__uuid40",
                "im_chat_add_app_file_action_sheet",
                null));
        containers.put("__uuid132", new ContainerDeclareModel("__uuid132",
                "im_conversationSetting_menu_groupMyNick_plugin",
                null));
        containers.put("__uuid49", new ContainerDeclareModel("__uuid49",
                "im_chat_user_name_extension",
                null));
        HashMap<String, Object> slots6 = new HashMap<>(1);
        ArrayList ids3 = new ArrayList();
        ids3.add("$__uuid95");
        ids3.add("$__uuid96");
        slots6.put("im_conversationChatRightMenu_slot",
                ids3);
        // The right-menu slot lists __uuid95 (tel menu) then __uuid96 (setting menu). The plugin
        // id is this same key, which is also registered as a plugin above.
        containers.put("im_conversationChatMenu_container", new ContainerDeclareModel("im_conversationChatMenu_container",
                "im_conversationChatMenu_container",
                slots6));
        // The container key open_logService names a different plugin, taurusLogService, than the
        // plugin id with the same spelling.
        containers.put("open_logService", new ContainerDeclareModel("open_logService",
                "taurusLogService",
                null));
        containers.put("__uuid52", new ContainerDeclareModel("__uuid52",
                "im_chat_menu_copy_link_gb",
                null));
        // Here menus is a list of two. The high-frequency container below gives the same slot name
        // a single string.
        HashMap<String, Object> slots7 = new HashMap<>(1);
        ArrayList ids4 = new ArrayList();
        ids4.add("$__uuid119");
        ids4.add("$__uuid120");
        slots7.put("menus",
                ids4);
        containers.put("im_chat_photo_browser_low_frequency", new ContainerDeclareModel("im_chat_photo_browser_low_frequency",
                "im_chat_photo_browser_low_frequency",
                slots7));
        containers.put("__uuid53", new ContainerDeclareModel("__uuid53",
                "im_chat_menu_voice_translate_message_gb",
                null));
        containers.put("__uuid54", new ContainerDeclareModel("__uuid54",
                "im_chat_menu_forward_gb",
                null));
        // Four single-string slots, matching the capacity hint of 4. Each points at one leaf:
        // title __uuid46, pre-send check __uuid47, banner __uuid45, input panel __uuid44.
        HashMap<String, Object> slots8 = new HashMap<>(4);
        slots8.put("chat_chatTitleSlot",
                "$__uuid46");
        slots8.put("chat_text_preSend_check_slot",
                "$__uuid47");
        slots8.put("oneBoxView",
                "$__uuid45");
        slots8.put("chat_inputPanelConfig",
                "$__uuid44");
        containers.put("im_chat_container", new ContainerDeclareModel("im_chat_container",
                "im_chat_container",
                slots8));
        containers.put("__uuid55", new ContainerDeclareModel("__uuid55",
                "im_chat_menu_save_space_gb",
                null));
        containers.put("__uuid56", new ContainerDeclareModel("__uuid56",
                "im_chat_menu_reply_gb",
                null));
        containers.put("__uuid57", new ContainerDeclareModel("__uuid57",
                "im_chat_menu_recall_gb",
                null));
        containers.put("__uuid58", new ContainerDeclareModel("__uuid58",
                "im_chat_menu_delete_gb",
                null));
        containers.put("__uuid59", new ContainerDeclareModel("__uuid59",
                "im_chat_menu_message_todo_gb",
                null));
        containers.put("__uuid140", new ContainerDeclareModel("__uuid140",
                "im_conversationSetting_menu_mute_plugin",
                null));
        containers.put("__uuid141", new ContainerDeclareModel("__uuid141",
                "im_chat_complaint_plugin",
                null));
        // A container that names itself as its plugin and has no slots. configExtension refers to
        // it by this key.
        containers.put("stub_container_extension_interface", new ContainerDeclareModel("stub_container_extension_interface",
                "stub_container_extension_interface",
                null));
        // Alias entry: the container key open_dialogService leads to the taurusOpenDialogService
        // plugin.
        containers.put("open_dialogService", new ContainerDeclareModel("open_dialogService",
                "taurusOpenDialogService",
                null));
        containers.put("__uuid50", new ContainerDeclareModel("__uuid50",
                "im_chat_menu_ding_gb",
                null));
        containers.put("__uuid142", new ContainerDeclareModel("__uuid142",
                "im_conversationSetting_menu_clear_chat_plugin",
                null));
        containers.put("__uuid51", new ContainerDeclareModel("__uuid51",
                "im_chat_menu_copy_gb",
                null));
        // subTitleSlot takes __uuid48, the second title-plugin leaf.
        HashMap<String, Object> slots9 = new HashMap<>(1);
        slots9.put("subTitleSlot",
                "$__uuid48");
        containers.put("im_chat_subtitle_container", new ContainerDeclareModel("im_chat_subtitle_container",
                "im_chat_subtitle_container",
                slots9));
        // The long-click leaves __uuid16 to __uuid29 wrap only four kinds of plugin (clear burn,
        // remove, move, set top) plus nav settings. Each list on chat_sessionHome_page gets its
        // own wrapper ids.
        containers.put("__uuid16", new ContainerDeclareModel("__uuid16",
                "session_item_long_click_clear_burn_chat_menu_plugin",
                null));
        containers.put("__uuid17", new ContainerDeclareModel("__uuid17",
                "session_item_long_click_remove_menu_plugin",
                null));
        containers.put("__uuid18", new ContainerDeclareModel("__uuid18",
                "session_item_long_click_move_menu_plugin",
                null));
        containers.put("__uuid19", new ContainerDeclareModel("__uuid19",
                "session_item_long_click_set_top_menu_plugin",
                null));
        containers.put("__uuid115", new ContainerDeclareModel("__uuid115",
                "chat_system_tips_message_plugin",
                null));
        containers.put("__uuid20", new ContainerDeclareModel("__uuid20",
                "session_item_long_click_move_menu_plugin",
                null));
        containers.put("__uuid116", new ContainerDeclareModel("__uuid116",
                "im_chat_photo_water_mark",
                null));
        containers.put("__uuid21", new ContainerDeclareModel("__uuid21",
                "session_item_long_click_set_top_menu_plugin",
                null));
        // __uuid113 and __uuid114 both name the menu-list plugin and differ only in their slot
        // value: complaint through __uuid141, clear chat through __uuid142. The same slot name is
        // a list in __uuid111, __uuid112, __uuid103 and __uuid104.
        HashMap<String, Object> slots10 = new HashMap<>(1);
        slots10.put("im_conversationSettingMenuList_slot",
                "$__uuid141");
        containers.put("__uuid113", new ContainerDeclareModel("__uuid113",
                "im_conversationSetting_menu_list_plugin",
                slots10));
        containers.put("__uuid22", new ContainerDeclareModel("__uuid22",
                "session_item_long_click_remove_menu_plugin",
                null));
        HashMap<String, Object> slots11 = new HashMap<>(1);
        slots11.put("im_conversationSettingMenuList_slot",
                "$__uuid142");
        containers.put("__uuid114", new ContainerDeclareModel("__uuid114",
                "im_conversationSetting_menu_list_plugin",
                slots11));
        containers.put("__uuid23", new ContainerDeclareModel("__uuid23",
                "session_item_long_click_set_top_menu_plugin",
                null));
        containers.put("__uuid119", new ContainerDeclareModel("__uuid119",
                "im_chat_photo_browser_qrScan",
                null));
        containers.put("__uuid24", new ContainerDeclareModel("__uuid24",
                "session_item_long_click_remove_menu_plugin",
                null));
        // Two single-string slots. waterMark leads to __uuid116 and the photo watermark plugin;
        // pictureSave leads to __uuid117 and the pic-save plugin.
        HashMap<String, Object> slots12 = new HashMap<>(2);
        slots12.put("waterMark",
                "$__uuid116");
        slots12.put("pictureSave",
                "$__uuid117");
        containers.put("im_chat_photo_page", new ContainerDeclareModel("im_chat_photo_page",
                "im_chat_photo_page",
                slots12));
        containers.put("__uuid25", new ContainerDeclareModel("__uuid25",
                "session_item_long_click_move_menu_plugin",
                null));
        containers.put("__uuid117", new ContainerDeclareModel("__uuid117",
                "photo_preview_pic_save_plugin",
                null));
        containers.put("__uuid26", new ContainerDeclareModel("__uuid26",
                "session_item_long_click_set_top_menu_plugin",
                null));
        containers.put("__uuid118", new ContainerDeclareModel("__uuid118",
                "im_chat_photo_browser_forward",
                null));
        // A list-valued menu-list wrapper. __uuid111 holds user profile (__uuid137) then add new
        // member (__uuid138).
        HashMap<String, Object> slots13 = new HashMap<>(1);
        ArrayList ids5 = new ArrayList();
        ids5.add("$__uuid137");
        ids5.add("$__uuid138");
        slots13.put("im_conversationSettingMenuList_slot",
                ids5);
        containers.put("__uuid111", new ContainerDeclareModel("__uuid111",
                "im_conversationSetting_menu_list_plugin",
                slots13));
        // __uuid112 holds sticky (__uuid139) then mute (__uuid140).
        HashMap<String, Object> slots14 = new HashMap<>(1);
        ArrayList ids6 = new ArrayList();
        ids6.add("$__uuid139");
        ids6.add("$__uuid140");
        slots14.put("im_conversationSettingMenuList_slot",
                ids6);
        containers.put("__uuid112", new ContainerDeclareModel("__uuid112",
                "im_conversationSetting_menu_list_plugin",
                slots14));
        containers.put("__uuid110", new ContainerDeclareModel("__uuid110",
                "im_conversationSetting_search_plugin",
                null));
        // chat_systemTips_slot leads to __uuid115 and so to the system-tips plugin.
        HashMap<String, Object> slots15 = new HashMap<>(1);
        slots15.put("chat_systemTips_slot",
                "$__uuid115");
        containers.put("chat_beginner_guide_container", new ContainerDeclareModel("chat_beginner_guide_container",
                "chat_beginner_guide_container",
                slots15));
        containers.put("__uuid27", new ContainerDeclareModel("__uuid27",
                "session_item_long_click_remove_menu_plugin",
                null));
        // The container key taurus_map_plugin names AMapPluginImpl, whose provider builds
        // AMapPluginImpl. The plugin id taurus_map_plugin builds MapExtension instead.
        containers.put("taurus_map_plugin", new ContainerDeclareModel("taurus_map_plugin",
                "AMapPluginImpl",
                null));
        containers.put("__uuid28", new ContainerDeclareModel("__uuid28",
                "session_item_long_click_nav_settings_menu_plugin",
                null));
        containers.put("__uuid29", new ContainerDeclareModel("__uuid29",
                "session_item_long_click_move_menu_plugin",
                null));
        // Single-string menus, unlike the two-item list in the low-frequency container. Changing
        // this to several items means replacing the String with a list.
        HashMap<String, Object> slots16 = new HashMap<>(1);
        slots16.put("menus",
                "$__uuid118");
        containers.put("im_chat_photo_browser_high_frequency", new ContainerDeclareModel("im_chat_photo_browser_high_frequency",
                "im_chat_photo_browser_high_frequency",
                slots16));
        containers.put("__uuid30", new ContainerDeclareModel("__uuid30",
                "chat_session_list_empty_view_plugin",
                null));
        containers.put("__uuid126", new ContainerDeclareModel("__uuid126",
                "im_conversationSetting_menu_groupName_plugin",
                null));
        containers.put("__uuid31", new ContainerDeclareModel("__uuid31",
                "im_chat_add_app_album",
                null));
        containers.put("__uuid127", new ContainerDeclareModel("__uuid127",
                "im_conversationSetting_menu_groupQrCode_plugin",
                null));
        containers.put("__uuid32", new ContainerDeclareModel("__uuid32",
                "im_chat_add_app_camera",
                null));
        containers.put("__uuid124", new ContainerDeclareModel("__uuid124",
                "im_video_msg_save_to_phone_plugin",
                null));
        // Alias entry from taurus_im_open_service to the CACHE plugin taurus_im_open_service_impl.
        containers.put("taurus_im_open_service", new ContainerDeclareModel("taurus_im_open_service",
                "taurus_im_open_service_impl",
                null));
        containers.put("__uuid33", new ContainerDeclareModel("__uuid33",
                "im_chat_add_app_name_card",
                null));
        containers.put("__uuid125", new ContainerDeclareModel("__uuid125",
                "im_conversationSetting_menu_ownerManage_plugin",
                null));
        // Capacity 11 matches the eleven slots put below: headers, the watermark, four sticky and
        // empty-view singles, and five long-click lists.
        HashMap<String, Object> slots17 = new HashMap<>(11);
        // Header references in order: search (__uuid7), message window (__uuid8), common
        // (__uuid9), login (__uuid10), session tab (__uuid11).
        ArrayList ids7 = new ArrayList();
        ids7.add("$__uuid7");
        ids7.add("$__uuid8");
        ids7.add("$__uuid9");
        ids7.add("$__uuid10");
        ids7.add("$__uuid11");
        slots17.put("headers",
                ids7);
        slots17.put("session_list_watermark_slot",
                "$__uuid15");
        // Sub-conversation long-click menu: set top (__uuid21), then remove (__uuid22).
        ArrayList ids8 = new ArrayList();
        ids8.add("$__uuid21");
        ids8.add("$__uuid22");
        slots17.put("session_item_long_click_menus_sub_conv",
                ids8);
        slots17.put("topStickHeader",
                "$__uuid12");
        // Burn-chat long-click menu: clear burn (__uuid16), remove (__uuid17), move (__uuid18).
        ArrayList ids9 = new ArrayList();
        ids9.add("$__uuid16");
        ids9.add("$__uuid17");
        ids9.add("$__uuid18");
        slots17.put("session_item_long_click_menus_burn_chat",
                ids9);
        // Single-conversation long-click menu: set top, remove, move (__uuid23 to __uuid25).
        ArrayList ids10 = new ArrayList();
        ids10.add("$__uuid23");
        ids10.add("$__uuid24");
        ids10.add("$__uuid25");
        slots17.put("session_item_long_click_menus_single_conv",
                ids10);
        slots17.put("session_list_empty_view_slot",
                "$__uuid30");
        // Aggregation long-click menu: set top (__uuid19), then move (__uuid20).
        ArrayList ids11 = new ArrayList();
        ids11.add("$__uuid19");
        ids11.add("$__uuid20");
        slots17.put("session_item_long_click_menus_aggregation_conv",
                ids11);
        // Group-conversation long-click menu, the only one with nav settings: set top, remove, nav
        // settings, move (__uuid26 to __uuid29).
        ArrayList ids12 = new ArrayList();
        ids12.add("$__uuid26");
        ids12.add("$__uuid27");
        ids12.add("$__uuid28");
        ids12.add("$__uuid29");
        slots17.put("session_item_long_click_menus_group_conv",
                ids12);
        slots17.put("bottomStickHeader",
                "$__uuid13");
        slots17.put("stickHeaderInHeaders",
                "$__uuid14");
        // Traced example: headers leads to "$__uuid7", then containers key __uuid7, then plugin id
        // chat_session_customSearchHeader, then ChatSessionCustomSearchHeaderProvider, and finally
        // a new SessionSearchHeaderPlugin.
        containers.put("chat_sessionHome_page", new ContainerDeclareModel("chat_sessionHome_page",
                "chat_sessionHome_page",
                slots17));
        containers.put("__uuid34", new ContainerDeclareModel("__uuid34",
                "im_chat_add_app_file_action_sheet",
                null));
        containers.put("__uuid35", new ContainerDeclareModel("__uuid35",
                "im_chat_add_app_external",
                null));
        containers.put("__uuid36", new ContainerDeclareModel("__uuid36",
                "im_chat_add_app_burn",
                null));
        containers.put("__uuid128", new ContainerDeclareModel("__uuid128",
                "im_conversationSetting_menu_groupType_plugin",
                null));
        containers.put("__uuid37", new ContainerDeclareModel("__uuid37",
                "im_chat_add_app_album",
                null));
        containers.put("__uuid129", new ContainerDeclareModel("__uuid129",
                "im_conversationSetting_menu_groupId_plugin",
                null));
        containers.put("open_threadService", new ContainerDeclareModel("open_threadService",
                "taurusOpenThreadService",
                null));
        containers.put("__uuid122", new ContainerDeclareModel("__uuid122",
                "im_combined_msg_sender_profile_plugin",
                null));
        containers.put("__uuid123", new ContainerDeclareModel("__uuid123",
                "im_session_vo_interceptor_plugin",
                null));
        containers.put("__uuid120", new ContainerDeclareModel("__uuid120",
                "im_chat_taurus_photo_browser_save",
                null));
        // The value here is "$" plus a readable container key rather than a __uuid id, so the "$"
        // convention covers any containers key.
        HashMap<String, Object> slots18 = new HashMap<>(1);
        slots18.put("value",
                "$stub_container_extension_interface");
        containers.put("configExtension", new ContainerDeclareModel("configExtension",
                "configExtension",
                slots18));
        containers.put("__uuid121", new ContainerDeclareModel("__uuid121",
                "chat_message_watermark_plugin",
                null));
        HashMap<String, Object> slots19 = new HashMap<>(1);
        slots19.put("im_session_vo_interceptor_slot",
                "$__uuid123");
        containers.put("im_session_item_holder_container", new ContainerDeclareModel("im_session_item_holder_container",
                "im_session_item_holder_container",
                slots19));
        // Alias: the container web_service leads to taurus_web_service_impl, the
        // ExternalWebServiceImpl registration, not to the plugin id web_service.
        containers.put("web_service", new ContainerDeclareModel("web_service",
                "taurus_web_service_impl",
                null));
        // Alias from im_service to the CACHE plugin im_service_impl.
        containers.put("im_service", new ContainerDeclareModel("im_service",
                "im_service_impl",
                null));
        containers.put("__uuid85", new ContainerDeclareModel("__uuid85",
                "chat_message_space_file_update_msg_processor",
                null));
        containers.put("__uuid86", new ContainerDeclareModel("__uuid86",
                "chat_message_space_folder_msg_processor",
                null));
        containers.put("__uuid87", new ContainerDeclareModel("__uuid87",
                "chat_message_text_msg_processor",
                null));
        containers.put("__uuid88", new ContainerDeclareModel("__uuid88",
                "chat_message_video_msg_processor",
                null));
        containers.put("__uuid89", new ContainerDeclareModel("__uuid89",
                "chat_message_system_msg_processor",
                null));
        // chat_custom_file_message_builder_slot leads to __uuid98 and so to the CACHE file-message
        // builder.
        HashMap<String, Object> slots20 = new HashMap<>(1);
        slots20.put("chat_custom_file_message_builder_slot",
                "$__uuid98");
        containers.put("chat_message_sender_container", new ContainerDeclareModel("chat_message_sender_container",
                "chat_message_sender_container",
                slots20));
        containers.put("__uuid80", new ContainerDeclareModel("__uuid80",
                "chat_message_group_announcement_msg_processor",
                null));
        containers.put("__uuid81", new ContainerDeclareModel("__uuid81",
                "chat_message_image_msg_processor",
                null));
        containers.put("__uuid82", new ContainerDeclareModel("__uuid82",
                "chat_message_merge_forward_msg_processor",
                null));
        containers.put("__uuid83", new ContainerDeclareModel("__uuid83",
                "chat_message_reply_msg_processor",
                null));
        containers.put("__uuid84", new ContainerDeclareModel("__uuid84",
                "chat_message_space_file_msg_processor",
                null));
        HashMap<String, Object> slots21 = new HashMap<>(1);
        slots21.put("im_combined_msg_sender_click_slot",
                "$__uuid122");
        containers.put("im_combined_msg_sender_container", new ContainerDeclareModel("im_combined_msg_sender_container",
                "im_combined_msg_sender_container",
                slots21));
        // Bottom menu in order: batch forward (__uuid72), combine forward (__uuid73), delete
        // (__uuid74).
        HashMap<String, Object> slots22 = new HashMap<>(1);
        ArrayList ids13 = new ArrayList();
        ids13.add("$__uuid72");
        ids13.add("$__uuid73");
        ids13.add("$__uuid74");
        slots22.put("bottomMenu",
                ids13);
        containers.put("im_chat_bottom_menu_container", new ContainerDeclareModel("im_chat_bottom_menu_container",
                "im_chat_bottom_menu_container",
                slots22));
        HashMap<String, Object> slots23 = new HashMap<>(1);
        slots23.put("im_chat_unread_click_slot",
                "$__uuid43");
        containers.put("im_chat_unread_status_container", new ContainerDeclareModel("im_chat_unread_status_container",
                "im_chat_unread_status_container",
                slots23));
        // Alias: the container open_nativeApiService names native_api_service_impl, keyed by the
        // concrete NativeApiServiceImpl.
        containers.put("open_nativeApiService", new ContainerDeclareModel("open_nativeApiService",
                "native_api_service_impl",
                null));
        // Traced: apiRegister leads to "$__uuid6", then __uuid6, then
        // exclusive_nativeApi_register, then ExclusiveNativeApiRegisterProvider, and finally a new
        // LanguageRegistrationPlugin.
        HashMap<String, Object> slots24 = new HashMap<>(1);
        slots24.put("apiRegister",
                "$__uuid6");
        containers.put("exclusive_openApi_factory", new ContainerDeclareModel("exclusive_openApi_factory",
                "exclusive_openApi_factory",
                slots24));
        containers.put("__uuid96", new ContainerDeclareModel("__uuid96",
                "chat_title_setting_menu",
                null));
        // __uuid104 lists sticky, mute and my-nick (__uuid130 to __uuid132).
        HashMap<String, Object> slots25 = new HashMap<>(1);
        ArrayList ids14 = new ArrayList();
        ids14.add("$__uuid130");
        ids14.add("$__uuid131");
        ids14.add("$__uuid132");
        slots25.put("im_conversationSettingMenuList_slot",
                ids14);
        containers.put("__uuid104", new ContainerDeclareModel("__uuid104",
                "im_conversationSetting_menu_list_plugin",
                slots25));
        containers.put("__uuid97", new ContainerDeclareModel("__uuid97",
                "chat_message_watermark_plugin",
                null));
        // A single-string slot: __uuid105 wraps only the complaint leaf __uuid133.
        HashMap<String, Object> slots26 = new HashMap<>(1);
        slots26.put("im_conversationSettingMenuList_slot",
                "$__uuid133");
        containers.put("__uuid105", new ContainerDeclareModel("__uuid105",
                "im_conversationSetting_menu_list_plugin",
                slots26));
        containers.put("__uuid10", new ContainerDeclareModel("__uuid10",
                "chat_session_customLoginHeader",
                null));
        containers.put("__uuid98", new ContainerDeclareModel("__uuid98",
                "chat_custom_file_message_builder",
                null));
        // __uuid102 wraps only owner manage (__uuid125). It is the first group-chat menu entry.
        HashMap<String, Object> slots27 = new HashMap<>(1);
        slots27.put("im_conversationSettingMenuList_slot",
                "$__uuid125");
        containers.put("__uuid102", new ContainerDeclareModel("__uuid102",
                "im_conversationSetting_menu_list_plugin",
                slots27));
        containers.put("__uuid11", new ContainerDeclareModel("__uuid11",
                "chat_session_customSessionTabHeader",
                null));
        containers.put("__uuid99", new ContainerDeclareModel("__uuid99",
                "im_conversationSetting_announce_plugin",
                null));
        // __uuid103 lists group name, QR code, type and id (__uuid126 to __uuid129).
        HashMap<String, Object> slots28 = new HashMap<>(1);
        ArrayList ids15 = new ArrayList();
        ids15.add("$__uuid126");
        ids15.add("$__uuid127");
        ids15.add("$__uuid128");
        ids15.add("$__uuid129");
        slots28.put("im_conversationSettingMenuList_slot",
                ids15);
        containers.put("__uuid103", new ContainerDeclareModel("__uuid103",
                "im_conversationSetting_menu_list_plugin",
                slots28));
        containers.put("__uuid12", new ContainerDeclareModel("__uuid12",
                "chat_session_topStickyHeader",
                null));
        // __uuid108 wraps only disband group (__uuid136).
        HashMap<String, Object> slots29 = new HashMap<>(1);
        slots29.put("im_conversationSettingMenuList_slot",
                "$__uuid136");
        containers.put("__uuid108", new ContainerDeclareModel("__uuid108",
                "im_conversationSetting_menu_list_plugin",
                slots29));
        containers.put("__uuid13", new ContainerDeclareModel("__uuid13",
                "chat_session_bottomStickyHeader",
                null));
        containers.put("__uuid109", new ContainerDeclareModel("__uuid109",
                "im_conversationSetting_file_single_plugin",
                null));
        containers.put("__uuid14", new ContainerDeclareModel("__uuid14",
                "chat_session_stickyHeaderInHeaders",
                null));
        // __uuid106 wraps only clear chat (__uuid134).
        HashMap<String, Object> slots30 = new HashMap<>(1);
        slots30.put("im_conversationSettingMenuList_slot",
                "$__uuid134");
        containers.put("__uuid106", new ContainerDeclareModel("__uuid106",
                "im_conversationSetting_menu_list_plugin",
                slots30));
        // getServiceFactory leads to __uuid5 and so to exclusive_taurusNativeService_factory.
        HashMap<String, Object> slots31 = new HashMap<>(1);
        slots31.put("getServiceFactory",
                "$__uuid5");
        // The container key equals the plugin id exclusive_nativeService_manager but names
        // exclusive_nativeServiceMgr_impl, the CACHE NativeServiceMgr registration.
        containers.put("exclusive_nativeService_manager", new ContainerDeclareModel("exclusive_nativeService_manager",
                "exclusive_nativeServiceMgr_impl",
                slots31));
        containers.put("__uuid15", new ContainerDeclareModel("__uuid15",
                "chat_sessionlist_watermark_plugin",
                null));
        // __uuid107 wraps only quit group (__uuid135).
        HashMap<String, Object> slots32 = new HashMap<>(1);
        slots32.put("im_conversationSettingMenuList_slot",
                "$__uuid135");
        containers.put("__uuid107", new ContainerDeclareModel("__uuid107",
                "im_conversationSetting_menu_list_plugin",
                slots32));
        containers.put("__uuid90", new ContainerDeclareModel("__uuid90",
                "chat_message_link_msg_processor",
                null));
        containers.put("__uuid91", new ContainerDeclareModel("__uuid91",
                "chat_message_namecard_msg_processor",
                null));
        // Alias: the container exclusiveSdk_openJsService names exclusive_jsBridgeService_impl,
        // not the OpenJsService plugin of the same spelling.
        containers.put("exclusiveSdk_openJsService", new ContainerDeclareModel("exclusiveSdk_openJsService",
                "exclusive_jsBridgeService_impl",
                null));
        containers.put("__uuid92", new ContainerDeclareModel("__uuid92",
                "chat_message_ding_msg_processor",
                null));
        containers.put("__uuid100", new ContainerDeclareModel("__uuid100",
                "im_conversationSetting_file_group_plugin",
                null));
        containers.put("__uuid93", new ContainerDeclareModel("__uuid93",
                "chat_message_interactivecard_msg_processor",
                null));
        containers.put("__uuid101", new ContainerDeclareModel("__uuid101",
                "im_conversationSetting_search_plugin",
                null));
        containers.put("__uuid94", new ContainerDeclareModel("__uuid94",
                "chat_message_call_result_msg_processor",
                null));
        containers.put("__uuid95", new ContainerDeclareModel("__uuid95",
                "chat_title_tel_menu",
                null));
        // Leaf used by the vpn container's vpn_service slot.
        containers.put("__uuid2", new ContainerDeclareModel("__uuid2",
                "ding_router_vpn_spi_extensions_container",
                null));
        containers.put("__uuid1", new ContainerDeclareModel("__uuid1",
                "calendar_details_menu",
                null));
        // Leaf used by account_login's login_h5 slot.
        containers.put("__uuid0", new ContainerDeclareModel("__uuid0",
                "h5_login_stub_action",
                null));
        containers.put("__uuid6", new ContainerDeclareModel("__uuid6",
                "exclusive_nativeApi_register",
                null));
        containers.put("__uuid5", new ContainerDeclareModel("__uuid5",
                "exclusive_taurusNativeService_factory",
                null));
        containers.put("__uuid4", new ContainerDeclareModel("__uuid4",
                "home_setting_stub_menu",
                null));
        containers.put("__uuid3", new ContainerDeclareModel("__uuid3",
                "vpn_setting_menu",
                null));
        // tinyVideoPreview leads to __uuid124 and the save-video plugin.
        HashMap<String, Object> slots33 = new HashMap<>(1);
        slots33.put("tinyVideoPreview",
                "$__uuid124");
        containers.put("tiny_video_preview_container", new ContainerDeclareModel("tiny_video_preview_container",
                "tiny_video_preview_container",
                slots33));
        HashMap<String, Object> slots34 = new HashMap<>(1);
        // userNameExtension leads to __uuid49 and the user-name extension plugin.
        slots34.put("userNameExtension",
                "$__uuid49");
        containers.put("im_chat_user_msg_container", new ContainerDeclareModel("im_chat_user_msg_container",
                "im_chat_user_msg_container",
                slots34));
        containers.put("__uuid9", new ContainerDeclareModel("__uuid9",
                "chat_session_customCommonHeader",
                null));
        containers.put("__uuid8", new ContainerDeclareModel("__uuid8",
                "chat_session_customMsgWindowHeader",
                null));
        containers.put("__uuid7", new ContainerDeclareModel("__uuid7",
                "chat_session_customSearchHeader",
                null));
        containers.put("__uuid63", new ContainerDeclareModel("__uuid63",
                "im_chat_menu_debug_card",
                null));
        containers.put("__uuid64", new ContainerDeclareModel("__uuid64",
                "im_chat_msg_menu_shield",
                null));
        containers.put("__uuid65", new ContainerDeclareModel("__uuid65",
                "im_chat_menu_message_to_schedule",
                null));
        // chat_merge_forward_detail_watermark_slot leads to __uuid121, the second watermark leaf.
        HashMap<String, Object> slots35 = new HashMap<>(1);
        slots35.put("chat_merge_forward_detail_watermark_slot",
                "$__uuid121");
        containers.put("chat_merge_forward_detail_container", new ContainerDeclareModel("chat_merge_forward_detail_container",
                "chat_merge_forward_detail_container",
                slots35));
        containers.put("__uuid66", new ContainerDeclareModel("__uuid66",
                "im_chat_menu_external",
                null));
        containers.put("__uuid67", new ContainerDeclareModel("__uuid67",
                "im_chat_menu_conv_debug",
                null));
        containers.put("__uuid68", new ContainerDeclareModel("__uuid68",
                "im_chat_menu_recall_gb",
                null));
        containers.put("__uuid69", new ContainerDeclareModel("__uuid69",
                "im_chat_menu_delete",
                null));
        // Alias from open_toastService to taurusOpenToastService.
        containers.put("open_toastService", new ContainerDeclareModel("open_toastService",
                "taurusOpenToastService",
                null));
        containers.put("__uuid60", new ContainerDeclareModel("__uuid60",
                "im_chat_menu_resend_gb",
                null));
        containers.put("__uuid61", new ContainerDeclareModel("__uuid61",
                "im_chat_menu_more_gb",
                null));
        containers.put("__uuid62", new ContainerDeclareModel("__uuid62",
                "im_chat_menu_debug_gb",
                null));
        // login_h5 leads to __uuid0 and so to h5_login_stub_action.
        HashMap<String, Object> slots36 = new HashMap<>(1);
        slots36.put("login_h5",
                "$__uuid0");
        containers.put("account_login", new ContainerDeclareModel("account_login",
                "account_login",
                slots36));
        // Four list slots, matching the capacity hint. Nesting is two levels deep: the group-chat
        // list holds menu-list wrappers, and each wrapper holds its own leaf references.
        HashMap<String, Object> slots37 = new HashMap<>(4);
        // Seven wrappers, __uuid102 to __uuid108, all naming
        // im_conversationSetting_menu_list_plugin. For example, __uuid103 expands to group name,
        // QR code, type and id.
        ArrayList ids16 = new ArrayList();
        ids16.add("$__uuid102");
        ids16.add("$__uuid103");
        ids16.add("$__uuid104");
        ids16.add("$__uuid105");
        ids16.add("$__uuid106");
        ids16.add("$__uuid107");
        ids16.add("$__uuid108");
        slots37.put("im_conversationSettingGroupChatMenu_slot",
                ids16);
        // Single-chat functions: file single (__uuid109), then search (__uuid110).
        ArrayList ids17 = new ArrayList();
        ids17.add("$__uuid109");
        ids17.add("$__uuid110");
        slots37.put("im_conversationSettingSingleFunc_slot",
                ids17);
        // Functions: announce (__uuid99), group file (__uuid100), search (__uuid101).
        ArrayList ids18 = new ArrayList();
        ids18.add("$__uuid99");
        ids18.add("$__uuid100");
        ids18.add("$__uuid101");
        slots37.put("im_conversationSettingFunc_slot",
                ids18);
        // Single-chat menu wrappers __uuid111 to __uuid114: two list-valued and two single-string.
        ArrayList ids19 = new ArrayList();
        ids19.add("$__uuid111");
        ids19.add("$__uuid112");
        ids19.add("$__uuid113");
        ids19.add("$__uuid114");
        slots37.put("im_conversationSettingSingleChatMenu_slot",
                ids19);
        containers.put("im_conversationSetting_container", new ContainerDeclareModel("im_conversationSetting_container",
                "im_conversationSetting_container",
                slots37));
        // customTabListLoader leads to __uuid75 (CACHE tab loader) and sessionListLoader leads to
        // __uuid76 (NO_CACHE session loader).
        HashMap<String, Object> slots38 = new HashMap<>(2);
        slots38.put("customTabListLoader",
                "$__uuid75");
        slots38.put("sessionListLoader",
                "$__uuid76");
        containers.put("chat_session_presenter", new ContainerDeclareModel("chat_session_presenter",
                "chat_session_presenter",
                slots38));
        containers.put("__uuid74", new ContainerDeclareModel("__uuid74",
                "im_chat_botom_menu_delete",
                null));
        containers.put("__uuid75", new ContainerDeclareModel("__uuid75",
                "chat_session_customTabListLoader",
                null));
        containers.put("__uuid76", new ContainerDeclareModel("__uuid76",
                "chat_session_customSessionListLoader",
                null));
        containers.put("__uuid77", new ContainerDeclareModel("__uuid77",
                "chat_message_audio_msg_processor",
                null));
        containers.put("__uuid78", new ContainerDeclareModel("__uuid78",
                "chat_message_file_msg_processor",
                null));
        // vpn_service leads to __uuid2 and the VPN SPI extensions plugin.
        HashMap<String, Object> slots39 = new HashMap<>(1);
        slots39.put("vpn_service",
                "$__uuid2");
        containers.put("vpn", new ContainerDeclareModel("vpn",
                "vpn",
                slots39));
        containers.put("__uuid79", new ContainerDeclareModel("__uuid79",
                "chat_message_geo_msg_processor",
                null));
        // Both add-app lists hold the same six plugins in the same order: album, camera, name
        // card, file action sheet, external, burn. They use distinct wrapper ids, __uuid37 to
        // __uuid42 and __uuid31 to __uuid36.
        HashMap<String, Object> slots40 = new HashMap<>(2);
        ArrayList ids20 = new ArrayList();
        ids20.add("$__uuid37");
        ids20.add("$__uuid38");
        ids20.add("$__uuid39");
        ids20.add("$__uuid40");
        ids20.add("$__uuid41");
        ids20.add("$__uuid42");
        slots40.put("im_single_chat_add_app_slot",
                ids20);
        ArrayList ids21 = new ArrayList();
        ids21.add("$__uuid31");
        ids21.add("$__uuid32");
        ids21.add("$__uuid33");
        ids21.add("$__uuid34");
        ids21.add("$__uuid35");
        ids21.add("$__uuid36");
        slots40.put("im_chat_add_app_slot",
                ids21);
        containers.put("im_chat_add_app_container", new ContainerDeclareModel("im_chat_add_app_container",
                "im_chat_add_app_container",
                slots40));
        // Eighteen processor references, __uuid77 to __uuid94, in this fixed order from audio to
        // call result.
        HashMap<String, Object> slots41 = new HashMap<>(1);
        ArrayList ids22 = new ArrayList();
        ids22.add("$__uuid77");
        ids22.add("$__uuid78");
        ids22.add("$__uuid79");
        ids22.add("$__uuid80");
        ids22.add("$__uuid81");
        ids22.add("$__uuid82");
        ids22.add("$__uuid83");
        ids22.add("$__uuid84");
        ids22.add("$__uuid85");
        ids22.add("$__uuid86");
        ids22.add("$__uuid87");
        ids22.add("$__uuid88");
        ids22.add("$__uuid89");
        ids22.add("$__uuid90");
        ids22.add("$__uuid91");
        ids22.add("$__uuid92");
        ids22.add("$__uuid93");
        ids22.add("$__uuid94");
        slots41.put("messageProcessors",
                ids22);
        containers.put("chat_messageProcessor_manager", new ContainerDeclareModel("chat_messageProcessor_manager",
                "chat_messageProcessor_manager",
                slots41));
        // chat_watermark_plugin_slot leads to __uuid97, the first message-watermark leaf.
        HashMap<String, Object> slots42 = new HashMap<>(1);
        slots42.put("chat_watermark_plugin_slot",
                "$__uuid97");
        containers.put("chat_watermark_container", new ContainerDeclareModel("chat_watermark_container",
                "chat_watermark_container",
                slots42));
        // Leaves __uuid70 to __uuid73 come after the lists that reference them. Placement in this
        // method is free, since each reference is only a string key.
        containers.put("__uuid70", new ContainerDeclareModel("__uuid70",
                "im_chat_menu_debug_gb",
                null));
        containers.put("__uuid71", new ContainerDeclareModel("__uuid71",
                "im_chat_menu_conv_debug",
                null));
        containers.put("__uuid72", new ContainerDeclareModel("__uuid72",
                "im_chat_botom_menu_batch_forward",
                null));
        containers.put("__uuid73", new ContainerDeclareModel("__uuid73",
                "im_chat_botom_menu_combine_forward",
                null));
    }

    /**
     * Every nested provider has this shape. getInstance meets PluginFactory with an Object result
     * and calls create, whose narrower return type gives a caller holding the provider a typed
     * object without a cast. Like the other providers, create's declared type is the class
     * registerAll uses as this id's key. create builds a new object on every call and keeps no
     * reference to it.
     */
    public static class ConversationSettingClearPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        /**
         * Builds a ClearSettingPluginImpl for im_conversationSetting_menu_clear_plugin.
         */
        public ClearSettingPlugin create() {
            return new ClearSettingPluginImpl();
        }
    }

    /**
     * Supplies calendar_details_menu. The object built is a CalendarDetailsSortPlugin, returned as
     * CalendarDetailsMenuPlugin.
     */
    public static class CalendarDetailsMenuProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CalendarDetailsMenuPlugin create() {
            return new CalendarDetailsSortPlugin();
        }
    }

    /**
     * Supplies im_chat_botom_menu_delete, the third bottomMenu item. Each call yields a new
     * DeleteBottomMenuImpl.
     */
    public static class ImChatBottomMenuDeleteProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DeleteBottomMenu create() {
            return new DeleteBottomMenuImpl();
        }
    }

    /**
     * Supplies dependentView, declared with the single field depend. Each call yields a new
     * DependentViewWidgetImpl.
     */
    public static class DependentViewProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DependentViewWidget create() {
            return new DependentViewWidgetImpl();
        }
    }

    /**
     * Supplies appMedusa, declared with the fields dataSource and defaultLanguage.
     */
    public static class AppMedusaProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public AppMedusaWidget create() {
            return new AppMedusaWidgetImpl();
        }
    }

    /**
     * Supplies im_conversationSetting_menu_search_plugin, which no container entry in registerAll
     * names.
     */
    public static class ConversationSettingMenuSearchPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SettingMenuSearchPlugin create() {
            return new SettingMenuSearchPluginImpl();
        }
    }

    /**
     * Supplies im_chat_menu_copy under the CopyMenuItem key by building CopyMenuItemConfig. It is
     * distinct from the copy_gb provider.
     */
    public static class ImChatMenuCopyProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CopyMenuItem create() {
            return new CopyMenuItemConfig();
        }
    }

    /**
     * Supplies ep_chat_menu_proxy by building ChatMenuProxyImpl.
     */
    public static class EpChatMenuProxyProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ChatMenuProxy create() {
            return new ChatMenuProxyImpl();
        }
    }

    /**
     * Supplies im_chat_msg_menu_shield. The key class ShieldMenuPlugin is instantiated directly,
     * so the declared and actual types are the same.
     */
    public static class ImChatMsgMenuShieldProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ShieldMenuPlugin create() {
            return new ShieldMenuPlugin();
        }
    }

    /**
     * Supplies im_chat_menu_more with MoreMenuItemConfig. The message-menu slots use the more_gb
     * id instead.
     */
    public static class ImChatMenuMoreProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MoreMenuItem create() {
            return new MoreMenuItemConfig();
        }
    }

    /**
     * Supplies chat_title_tel_menu, first in the right-menu slot.
     */
    public static class ChatTitleTelMenuProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TitleTelMenu create() {
            return new TitleTelMenuImpl();
        }
    }

    /**
     * Supplies chat_sessionlist_watermark_plugin by instantiating the key class directly.
     */
    public static class ChatSessionListWatermarkPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ChatListWatermarkPlugin create() {
            return new ChatListWatermarkPlugin();
        }
    }

    /**
     * Supplies h5_login_json_action. account_login uses the separate stub action provider.
     */
    public static class H5LoginJsonActionProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public H5LoginJsonPlugin create() {
            return new H5LoginJsonPluginImpl();
        }
    }

    /**
     * Supplies taurusOpenThreadService, the plugin behind the open_threadService container alias.
     */
    public static class TaurusOpenThreadServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TaurusOpenThreadService create() {
            return new TaurusOpenThreadService$$Impl();
        }
    }

    /**
     * Supplies chat_title_setting_menu, second in the right-menu slot.
     */
    public static class ChatTitleSettingMenuProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TitleSettingMenu create() {
            return new TitleSettingMenuImpl();
        }
    }

    /**
     * Supplies the group-type setting item that wrapper __uuid103 lists third.
     */
    public static class ConversationSettingGroupTypePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GroupTypeSettingPlugin create() {
            return new GroupTypeSettingPluginImpl();
        }
    }

    /**
     * Supplies the QR-scan item of the low-frequency photo browser menus.
     */
    public static class ImChatPhotoBrowserQrScanProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserQrScanMenu create() {
            return new PhotoBrowserQrScanMenuImpl();
        }
    }

    /**
     * Supplies session_item_long_click_move_menu_plugin, reached from four long-click lists. Each
     * creation is a fresh MoveMenuPlugin, so the lists never share one through this provider.
     */
    public static class SessionItemLongClickMovePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MoveMenuPlugin create() {
            return new MoveMenuPlugin();
        }
    }

    /**
     * Supplies the forward item that is the high-frequency photo browser's only menu.
     */
    public static class ImChatPhotoBrowserForwardProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserForwardMenu create() {
            return new PhotoBrowserForwardMenuImpl();
        }
    }

    /**
     * Supplies exclusiveSdk_lifecycle_manager by building LifecycleManagerImpl.
     */
    public static class ExclusiveSdkLifecycleManagerProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public LifecycleManager create() {
            return new LifecycleManagerImpl();
        }
    }

    /**
     * Supplies exclusive_nativeApi_register, a CACHE registration. create itself always
     * instantiates a new LanguageRegistrationPlugin, so the CACHE setting lives only in the model.
     */
    public static class ExclusiveNativeApiRegisterProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public LanguageRegistrationPlugin create() {
            return new LanguageRegistrationPlugin();
        }
    }

    /**
     * Supplies im_chat_photo_browser_email by building PhotoBrowserEmailMenuImpl.
     */
    public static class ImChatPhotoBrowserEmailProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserEmailMenu create() {
            return new PhotoBrowserEmailMenuImpl();
        }
    }

    /**
     * Supplies the dso widget by building DsoWidgetImpl.
     */
    public static class DsoProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DsoWidget create() {
            return new DsoWidgetImpl();
        }
    }

    /**
     * Supplies the plugin id exclusiveSdk_openJsService by building OpenJsServiceExtension. The
     * container of that key routes to ExclusiveJsBridgeServiceImplProvider instead.
     */
    public static class ExclusiveSdkOpenJsServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public OpenJsService create() {
            return new OpenJsServiceExtension();
        }
    }

    /**
     * Supplies the CACHE interceptor used by im_session_item_holder_container, instantiating the
     * key class directly.
     */
    public static class ImSessionVoInterceptorPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SessionVoInterceptorPlugin create() {
            return new SessionVoInterceptorPlugin();
        }
    }

    /**
     * Supplies the plugin id exclusive_nativeService_manager by building
     * NativeServiceManagerExtension. The container of that key routes to NativeServiceMgrImpl
     * instead.
     */
    public static class ExclusiveNativeServiceManagerProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public NativeServiceManager create() {
            return new NativeServiceManagerExtension();
        }
    }

    /**
     * Supplies im_chat_taurus_photo_browser_save, the second low-frequency menu.
     */
    public static class ImChatTaurusPhotoBrowserSaveProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TaurusPhotoBrowserSaveMenu create() {
            return new TaurusPhotoBrowserSaveMenuImpl();
        }
    }

    /**
     * Supplies the plugin id open_nativeApiService with NativeApiService$$Impl. The container
     * alias of that key reaches NativeApiServiceImplProvider.
     */
    public static class OpenNativeApiServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public NativeApiService create() {
            return new NativeApiService$$Impl();
        }
    }

    /**
     * Supplies the input panel config placed in im_chat_container.
     */
    public static class ImChatInputPanelConfigProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public InputPanelConfig create() {
            return new InputPanelConfigImpl();
        }
    }

    /**
     * Supplies the user-profile setting item listed first in __uuid111.
     */
    public static class ConversationSettingUserProfilePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public UserProfileSettingPlugin create() {
            return new UserProfileSettingPluginImpl();
        }
    }

    /**
     * Supplies the external add-app item that both add-app lists include.
     */
    public static class ImChatAddAppExternalProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ExternalAddAppPlugin create() {
            return new ExternalAddAppPluginImpl();
        }
    }

    /**
     * Supplies the CACHE file-message builder by instantiating CustomFileMessageBuilder directly
     * on each call.
     */
    public static class ChatCustomFileMessageBuilderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CustomFileMessageBuilder create() {
            return new CustomFileMessageBuilder();
        }
    }

    /**
     * Supplies im_service_wrapper with IMServiceOpenWrapper$$Impl.
     */
    public static class ImServiceWrapperProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public IMServiceOpenWrapper create() {
            return new IMServiceOpenWrapper$$Impl();
        }
    }

    /**
     * Supplies actionView. The diamond leaves the type argument to inference because create
     * returns the raw ActionViewWidget type.
     */
    public static class ActionViewProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ActionViewWidget create() {
            return new ActionViewWidgetImpl<>();
        }
    }

    /**
     * Supplies the video message processor, twelfth in messageProcessors.
     */
    public static class ChatMessageVideoMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public VideoMessageProcessor create() {
            return new VideoMessageProcessor();
        }
    }

    /**
     * Supplies the session-list empty view, instantiating the key class directly.
     */
    public static class ChatSessionListEmptyViewPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SessionListEmptyViewPlugin create() {
            return new SessionListEmptyViewPlugin();
        }
    }

    /**
     * Supplies im_chat_photo_browser_navigate.
     */
    public static class ImChatPhotoBrowserNavigateProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserNavigateMenu create() {
            return new PhotoBrowserNavigateMenuImpl();
        }
    }

    /**
     * Supplies im_chat_photo_browser_toContact.
     */
    public static class ImChatPhotoBrowserToContactProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserToContactMenu create() {
            return new PhotoBrowserToContactMenuImpl();
        }
    }

    /**
     * Supplies im_chat_photo_browser_cloudPrint.
     */
    public static class ImChatPhotoBrowserCloudPrintProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserCloudPrintMenu create() {
            return new PhotoBrowserCloudPrintMenuImpl();
        }
    }

    /**
     * Supplies the owner-manage item, the only reference inside wrapper __uuid102.
     */
    public static class ConversationSettingOwnerManagePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public OwnerManageSettingPlugin create() {
            return new OwnerManageSettingPluginImpl();
        }
    }

    /**
     * Supplies the group QR code item, second inside __uuid103.
     */
    public static class ConversationSettingGroupQrCodePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GroupQrCodeSettingPlugin create() {
            return new GroupQrCodeSettingPluginImpl();
        }
    }

    /**
     * Supplies im_chat_photo_browser_delete.
     */
    public static class ImChatPhotoBrowserDeleteProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserDeleteMenu create() {
            return new PhotoBrowserDeleteMenuImpl();
        }
    }

    /**
     * Supplies im_chat_app_model_plugin by building AppModelPluginImpl.
     */
    public static class ImChatAppModelPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public AppModelPlugin create() {
            return new AppModelPluginImpl();
        }
    }

    /**
     * Supplies the pictureSave slot plugin of im_chat_photo_page.
     */
    public static class PhotoPreviewPicSavePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PicSavePlugin create() {
            return new PicSavePluginImpl();
        }
    }

    /**
     * Supplies the message watermark plugin, which two container leaves reference. Each resolution
     * through this provider builds its own MessageWatermarkPluginImpl.
     */
    public static class ChatMessageWatermarkPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MessageWatermarkPlugin create() {
            return new MessageWatermarkPluginImpl();
        }
    }

    /**
     * Supplies json_home_setting_menu.
     */
    public static class JsonHomeSettingMenuProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public JsonHomeSettingMenu create() {
            return new JsonHomeSettingMenuImpl();
        }
    }

    /**
     * Supplies the NO_CACHE session list loader by instantiating ConversationListLoader directly.
     */
    public static class ChatSessionCustomSessionListLoaderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ConversationListLoader create() {
            return new ConversationListLoader();
        }
    }

    /**
     * Supplies the file action-sheet item, fourth in both add-app lists.
     */
    public static class ImChatAddAppFileActionSheetProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public FileActionSheetAddAppPlugin create() {
            return new FileActionSheetAddAppPluginImpl();
        }
    }

    /**
     * Supplies the session tab header, last of the home page headers.
     */
    public static class ChatSessionCustomSessionTabHeaderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SessionTabHeaderPlugin create() {
            return new SessionTabHeaderPlugin();
        }
    }

    /**
     * Supplies configExtension by building ConfigExtensionWidgetImpl.
     */
    public static class ConfigExtensionProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ConfigExtensionWidget create() {
            return new ConfigExtensionWidgetImpl();
        }
    }

    /**
     * Supplies AMapPluginImpl, the plugin behind the taurus_map_plugin container alias.
     */
    public static class AMapPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public AMapPlugin create() {
            return new AMapPluginImpl();
        }
    }

    /**
     * Supplies im_chat_menu_debug_card, fourteenth in the main message menu.
     */
    public static class ImChatMenuDebugCardProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DebugCardMenuPlugin create() {
            return new DebugCardMenuPluginImpl();
        }
    }

    /**
     * Supplies the plugin id open_threadService with ThreadService$$Impl. The container of that
     * key routes to TaurusOpenThreadServiceProvider.
     */
    public static class OpenThreadServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ThreadService create() {
            return new ThreadService$$Impl();
        }
    }

    /**
     * Supplies the CACHE sender-profile plugin.
     */
    public static class ImCombinedMsgSenderProfilePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SenderProfilePlugin create() {
            return new SenderProfilePluginImpl();
        }
    }

    /**
     * Supplies moduleMedusa, declared with the field value.
     */
    public static class MedusaModuleProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MedusaModuleWidget create() {
            return new MedusaModuleWidgetImpl();
        }
    }

    /**
     * Supplies im_chat_menu_debug_gb, referenced from both message-menu slots.
     */
    public static class ImChatMenuDebugGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DebugMenuPlugin create() {
            return new DebugMenuPluginImpl();
        }
    }

    /**
     * Supplies im_chat_photo_browser_saveToDingDrive.
     */
    public static class ImChatPhotoBrowserSaveToDingDriveProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserSaveToDriveMenu create() {
            return new PhotoBrowserSaveToDriveMenuImpl();
        }
    }

    /**
     * Supplies the interactive-card message processor, seventeenth in messageProcessors.
     */
    public static class ChatMessageInteractiveCardMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public InteractiveCardMessageProcessor create() {
            return new InteractiveCardMessageProcessor();
        }
    }

    /**
     * Supplies im_chat_add_app_file, which neither add-app list references.
     */
    public static class ImChatAddAppFileProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public FileAddAppPlugin create() {
            return new FileAddAppPluginImpl();
        }
    }

    /**
     * Supplies the space-file message processor, eighth in messageProcessors.
     */
    public static class ChatMessageSpaceFileMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SpaceFileMessageProcessor create() {
            return new SpaceFileMessageProcessor();
        }
    }

    /**
     * Supplies module_main with MainModuleInterface$$Impl.
     */
    public static class MainModuleProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MainModuleInterface create() {
            return new MainModuleInterface$$Impl();
        }
    }

    /**
     * Supplies the plugin id taurus_map_plugin by building MapExtension. The container of that key
     * routes to AMapPluginProvider.
     */
    public static class TaurusMapPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MapPluginBase create() {
            return new MapExtension();
        }
    }

    /**
     * Supplies module_lightapp_impl with LightAppRuntimeReverseInterfaceImpl$$Impl.
     */
    public static class LightAppRuntimeReverseInterfaceImplProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public LightAppRuntimeReverseInterfaceImpl create() {
            return new LightAppRuntimeReverseInterfaceImpl$$Impl();
        }
    }

    /**
     * Supplies the remove long-click item for four lists. Each creation is a new RemoveMenuPlugin.
     */
    public static class SessionItemLongClickRemovePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public RemoveMenuPlugin create() {
            return new RemoveMenuPlugin();
        }
    }

    /**
     * Supplies open_permissionService with PermissionService$$Impl.
     */
    public static class OpenPermissionServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PermissionService create() {
            return new PermissionService$$Impl();
        }
    }

    /**
     * Supplies the complaint item that wrappers __uuid105 and __uuid113 reach.
     */
    public static class ImChatComplaintPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ComplaintPlugin create() {
            return new ComplaintPluginImpl();
        }
    }

    /**
     * Supplies im_chat_menu_copy_link_gb, third in the main message menu.
     */
    public static class ImChatMenuCopyLinkGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CopyLinkMenuPlugin create() {
            return new CopyLinkMenuPluginImpl();
        }
    }

    /**
     * Supplies the mute setting item reached through __uuid104 and __uuid112.
     */
    public static class ConversationSettingMenuMutePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MuteSettingPlugin create() {
            return new MuteSettingPluginImpl();
        }
    }

    /**
     * Supplies the CACHE unread-click plugin used by im_chat_unread_status_container.
     */
    public static class ImChatUnreadClickProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public UnreadClickPlugin create() {
            return new UnreadClickPluginImpl();
        }
    }

    /**
     * Supplies the message-window header, second of the home page headers.
     */
    public static class ChatSessionCustomMsgWindowHeaderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SessionMsgWindowHeaderPlugin create() {
            return new SessionMsgWindowHeaderPlugin();
        }
    }

    /**
     * Supplies the CACHE exclusive_nativeServiceMgr_impl behind the
     * exclusive_nativeService_manager container.
     */
    public static class ExclusiveNativeServiceMgrProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public NativeServiceMgr create() {
            return new NativeServiceMgrImpl();
        }
    }

    /**
     * Supplies module_lightapp with LightAppRuntimeReverseInterface$$Impl.
     */
    public static class LightAppRuntimeReverseInterfaceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public LightAppRuntimeReverseInterface create() {
            return new LightAppRuntimeReverseInterface$$Impl();
        }
    }

    /**
     * Supplies im_chat_photo_browser_favorite.
     */
    public static class ImChatPhotoBrowserFavoriteProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserFavoriteMenu create() {
            return new PhotoBrowserFavoriteMenuImpl();
        }
    }

    /**
     * Supplies the image message processor, fifth in messageProcessors.
     */
    public static class ChatMessageImageMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ImageMessageProcessor create() {
            return new ImageMessageProcessor();
        }
    }

    /**
     * Supplies the call-result processor, last in messageProcessors. It is the only message
     * processor here whose provider builds a separate Impl class instead of the key class.
     */
    public static class ChatMessageCallResultMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CallResultMessageProcessor create() {
            return new CallResultMessageProcessorImpl();
        }
    }

    /**
     * Supplies the geo message processor, third in messageProcessors.
     */
    public static class ChatMessageGeoMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GeoMessageProcessor create() {
            return new GeoMessageProcessor();
        }
    }

    /**
     * Supplies im_chat_menu_more_gb by instantiating MultiSelectMenuPlugin.
     */
    public static class ImChatMenuMoreGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MultiSelectMenuPlugin create() {
            return new MultiSelectMenuPlugin();
        }
    }

    /**
     * Supplies im_chat_menu_resend with ResendMenuItemConfig.
     */
    public static class ImChatMenuResendProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ResendMenuItem create() {
            return new ResendMenuItemConfig();
        }
    }

    /**
     * Supplies the announce setting item, first in im_conversationSettingFunc_slot.
     */
    public static class ConversationSettingAnnouncePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public AnnounceSettingPlugin create() {
            return new AnnounceSettingPluginImpl();
        }
    }

    /**
     * Supplies the text pre-send check for im_chat_container.
     */
    public static class ChatTextMessagePreSendPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TextPreSendPlugin create() {
            return new TextPreSendPluginImpl();
        }
    }

    /**
     * Supplies the service factory that the exclusive_nativeService_manager container's
     * getServiceFactory slot reaches.
     */
    public static class ExclusiveTaurusNativeServiceFactoryProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TaurusNativeServiceFactory create() {
            return new TaurusNativeServiceFactoryImpl();
        }
    }

    /**
     * Supplies im_chat_menu_save_space_gb, sixth in the main message menu.
     */
    public static class ImChatMenuSaveSpaceGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SaveSpaceMenuPlugin create() {
            return new SaveSpaceMenuPluginImpl();
        }
    }

    /**
     * Supplies the camera add-app item, second in both add-app lists.
     */
    public static class ImChatAddAppCameraProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CameraAddAppPlugin create() {
            return new CameraAddAppPluginImpl();
        }
    }

    /**
     * Supplies the sticky-header-in-headers plugin, instantiating the key class directly.
     */
    public static class ChatSessionStickyHeaderInHeadersProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public StickyHeaderInHeadersPlugin create() {
            return new StickyHeaderInHeadersPlugin();
        }
    }

    /**
     * Supplies the NO_CACHE lock action group by building LockActionGroupExtension.
     */
    public static class TaurusLockActionGroupExtensionPointProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public LockActionGroupExtensionPoint create() {
            return new LockActionGroupExtension();
        }
    }

    /**
     * Supplies im_chat_menu_message_to_schedule, sixteenth in the main message menu.
     */
    public static class ImChatMenuMessageToScheduleProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MessageToScheduleMenuPlugin create() {
            return new MessageToScheduleMenuPluginImpl();
        }
    }

    /**
     * Supplies im_chat_menu_reply with ReplyMenuItemConfig.
     */
    public static class ImChatMenuReplyProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ReplyMenuItem create() {
            return new ReplyMenuItemConfig();
        }
    }

    /**
     * Supplies the DynamicSoInfo widget, declared with the single field name.
     */
    public static class DynamicSoInfoProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DynamicSoInfoWidget create() {
            return new DynamicSoInfoWidgetImpl();
        }
    }

    /**
     * Supplies the bottom sticky header, instantiating the key class directly.
     */
    public static class ChatSessionBottomStickyHeaderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SessionBottomStickyHeader create() {
            return new SessionBottomStickyHeader();
        }
    }

    /**
     * Supplies the CACHE lock extension point by building LockExtension.
     */
    public static class TaurusLockExtensionPointProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public LockExtensionPoint create() {
            return new LockExtension();
        }
    }

    /**
     * Supplies the CACHE taurus_im_open_service_impl with IMOpenServiceImpl$$Impl.
     */
    public static class TaurusImOpenServiceImplProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public IMOpenServiceImpl create() {
            return new IMOpenServiceImpl$$Impl();
        }
    }

    /**
     * Supplies the CACHE bundle_extensions plugin.
     */
    public static class BundleExtensionsProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public BundleExtensionPlugin create() {
            return new BundleExtensionPluginImpl();
        }
    }

    /**
     * Supplies im_chat_menu_resend_gb, eleventh in the main message menu.
     */
    public static class ImChatMenuResendGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ResendMenuPlugin create() {
            return new ResendMenuPlugin();
        }
    }

    /**
     * Supplies the user-name extension for im_chat_user_msg_container.
     */
    public static class ImChatUserNameExtensionProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public UserNameExtension create() {
            return new UserNameExtensionImpl();
        }
    }

    /**
     * Supplies module_im_impl with IMInterfaceImpl$$Impl.
     */
    public static class ImInterfaceImplProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public IMInterfaceImpl create() {
            return new IMInterfaceImpl$$Impl();
        }
    }

    /**
     * Every one of the eleven container entries naming im_conversationSetting_menu_list_plugin
     * leads to this provider. Each call builds a new SettingMenuListPluginImpl, so those entries
     * cannot share one object through it.
     */
    public static class ConversationSettingMenuListPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SettingMenuListPlugin create() {
            return new SettingMenuListPluginImpl();
        }
    }

    /**
     * Supplies im_chat_menu_conv_debug, last in both message-menu slots.
     */
    public static class ImChatMenuConvDebugProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ConvDebugMenuPlugin create() {
            return new ConvDebugMenuPluginImpl();
        }
    }

    /**
     * Supplies the common header, third of the home page headers.
     */
    public static class ChatSessionCustomCommonHeaderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SessionCustomCommonHeaderPlugin create() {
            return new SessionCustomCommonHeaderPlugin();
        }
    }

    /**
     * Supplies im_chat_photo_browser_spaceFileOperation.
     */
    public static class ImChatPhotoBrowserSpaceFileOperationProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserSpaceFileMenu create() {
            return new PhotoBrowserSpaceFileMenuImpl();
        }
    }

    /**
     * Supplies the CACHE face_verify_plugin.
     */
    public static class FaceVerifyPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public FaceVerifyPlugin create() {
            return new FaceVerifyPluginImpl();
        }
    }

    /**
     * Supplies the vpn plugin that the vpn container names.
     */
    public static class VpnProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public VpnPlugin create() {
            return new VpnPluginImpl();
        }
    }

    /**
     * Supplies im_conversationSetting_container with ConversationSettingSlotImpl.
     */
    public static class ConversationSettingContainerProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ConversationSettingSlot create() {
            return new ConversationSettingSlotImpl();
        }
    }

    /**
     * Supplies the CACHE OAuth2 login extension point.
     */
    public static class TaurusOauth2LoginExtensionPointProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public OAuth2LoginExtensionPoint create() {
            return new OAuth2LoginExtension();
        }
    }

    /**
     * Supplies im_chat_menu_ding_gb, first in the main message menu.
     */
    public static class ImChatMenuDingGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DingMenuPlugin create() {
            return new DingMenuPluginImpl();
        }
    }

    /**
     * Supplies the name-card message processor, fifteenth in messageProcessors.
     */
    public static class ChatMessageNamecardMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public NameCardMessageProcessor create() {
            return new NameCardMessageProcessor();
        }
    }

    /**
     * Supplies the group-announcement message processor, fourth in messageProcessors.
     */
    public static class ChatMessageGroupAnnouncementMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GroupAnnouncementMessageProcessor create() {
            return new GroupAnnouncementMessageProcessor();
        }
    }

    /**
     * Supplies the nav-settings item, which only the group-conversation long-click list includes.
     */
    public static class SessionItemLongClickNavSettingsMenuPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public NavSettingsMenuPlugin create() {
            return new NavSettingsMenuPlugin();
        }
    }

    /**
     * Supplies actionText, with the same raw return type and diamond as ActionViewProvider.
     */
    public static class ActionTextProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ActionTextWidget create() {
            return new ActionTextWidgetImpl<>();
        }
    }

    /**
     * Supplies the reply message processor, seventh in messageProcessors.
     */
    public static class ChatMessageReplyMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ReplyMessageProcessor create() {
            return new ReplyMessageProcessor();
        }
    }

    /**
     * Supplies the CACHE im_service_impl with IMServiceImpl$$Impl, reached by the im_service
     * container alias.
     */
    public static class ImServiceImplProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public IMServiceImpl create() {
            return new IMServiceImpl$$Impl();
        }
    }

    /**
     * Supplies im_chat_menu_copy_link with CopyLinkMenuItemConfig.
     */
    public static class ImChatMenuCopyLinkProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CopyLinkMenuItem create() {
            return new CopyLinkMenuItemConfig();
        }
    }

    /**
     * Supplies the json widget.
     */
    public static class JsonProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public JsonWidget create() {
            return new JsonWidgetImpl();
        }
    }

    /**
     * Supplies the plugin id open_toastService with ToastService$$Impl. The container of that key
     * routes to OpenToastServiceImplProvider.
     */
    public static class OpenToastServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ToastService create() {
            return new ToastService$$Impl();
        }
    }

    /**
     * Supplies im_chat_menu_delete_gb, ninth in the main message menu.
     */
    public static class ImChatMenuDeleteGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DeleteMenuPlugin create() {
            return new DeleteMenuPluginImpl();
        }
    }

    /**
     * Supplies the search header, first of the home page headers.
     */
    public static class ChatSessionCustomSearchHeaderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SessionSearchHeaderPlugin create() {
            return new SessionSearchHeaderPlugin();
        }
    }

    /**
     * Supplies the link message processor, fourteenth in messageProcessors.
     */
    public static class ChatMessageLinkMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public LinkMessageProcessor create() {
            return new LinkMessageProcessor();
        }
    }

    /**
     * Supplies im_chat_photo_browser_edit.
     */
    public static class ImChatPhotoBrowserEditProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserEditMenu create() {
            return new PhotoBrowserEditMenuImpl();
        }
    }

    /**
     * Supplies the sticky setting item reached through __uuid104 and __uuid112.
     */
    public static class ConversationSettingStickyPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public StickySettingPlugin create() {
            return new StickySettingPluginImpl();
        }
    }

    /**
     * Supplies the ding message processor, sixteenth in messageProcessors.
     */
    public static class ChatMessageDingMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DingMessageProcessor create() {
            return new DingMessageProcessor();
        }
    }

    /**
     * Supplies the MedusaLanguage widget, declared with the fields code and title.
     */
    public static class MedusaLanguageProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MedusaLanguageWidget create() {
            return new MedusaLanguageWidgetImpl();
        }
    }

    /**
     * Supplies the quit-group item wrapped by __uuid107.
     */
    public static class ConversationSettingQuitGroupPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public QuitGroupSettingPlugin create() {
            return new QuitGroupSettingPluginImpl();
        }
    }

    public static class TodoJsonOperationMenuProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public JsonTodoDetailsMenu create() {
            return new JsonPluginConfig();
        }
    }

    /**
     * Supplies the merge-forward message processor, sixth in messageProcessors.
     */
    public static class ChatMessageMergeForwardMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MergeForwardMessageProcessor create() {
            return new MergeForwardMessageProcessor();
        }
    }

    /**
     * Supplies the album add-app item, first in both add-app lists.
     */
    public static class ImChatAddAppAlbumProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public AlbumAddAppPlugin create() {
            return new AlbumAddAppPluginImpl();
        }
    }

    /**
     * Supplies the file message processor, second in messageProcessors.
     */
    public static class ChatMessageFileMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public FileMessageProcessor create() {
            return new FileMessageProcessor();
        }
    }

    /**
     * Supplies h5_login_stub_action, reached from account_login's login_h5 slot.
     */
    public static class H5LoginStubActionProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public H5LoginStubAction create() {
            return new H5LoginStubActionImpl();
        }
    }

    /**
     * Despite its name, supplies taurusOpenToastService, the plugin behind the open_toastService
     * container alias.
     */
    public static class OpenToastServiceImplProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TaurusOpenToastService create() {
            return new TaurusOpenToastService$$Impl();
        }
    }

    /**
     * Supplies the top sticky header, instantiating the key class directly.
     */
    public static class ChatSessionTopStickyHeaderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TopStickyHeaderPlugin create() {
            return new TopStickyHeaderPlugin();
        }
    }

    /**
     * Supplies im_chat_menu_delete, used only in the secret message-menu slot.
     */
    public static class ImChatMenuDeleteProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DeleteMenuItem create() {
            return new DeleteMenuItemConfig();
        }
    }

    /**
     * Supplies im_conversationSetting_menu_disband_plugin, which no container entry names.
     */
    public static class ConversationSettingDisbandPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DisbandSettingPlugin create() {
            return new DisbandSettingPluginImpl();
        }
    }

    /**
     * Despite its name, supplies taurusOpenDialogService, the plugin behind the open_dialogService
     * container alias.
     */
    public static class OpenDialogServiceImplProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TaurusOpenDialogService create() {
            return new TaurusOpenDialogService$$Impl();
        }
    }

    /**
     * Supplies taurusLogService, the plugin behind the open_logService container alias.
     */
    public static class TaurusLogServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TaurusLogService create() {
            return new TaurusLogService$$Impl();
        }
    }

    /**
     * Supplies im_chat_menu_list by building ChatMenuListImpl.
     */
    public static class ImChatMenuListProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ChatMenuList create() {
            return new ChatMenuListImpl();
        }
    }

    /**
     * Supplies the VPN SPI extensions plugin reached from the vpn container.
     */
    public static class DingRouterVpnSpiExtensionsProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public VpnSpiExtensionsContainer create() {
            return new VpnSpiExtensionsContainerImpl();
        }
    }

    /**
     * Supplies the text message processor, eleventh in messageProcessors.
     */
    public static class ChatMessageTextMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public TextMessageProcessor create() {
            return new TextMessageProcessor();
        }
    }

    /**
     * Supplies module_im with IMInterface$$Impl.
     */
    public static class ModuleImProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public IMInterface create() {
            return new IMInterface$$Impl();
        }
    }

    /**
     * Supplies vpn_setting_menu, first in setting_items.
     */
    public static class VpnSettingMenuProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public VpnSettingMenu create() {
            return new VpnSettingMenuImpl();
        }
    }

    /**
     * Supplies the burn add-app item, last in both add-app lists.
     */
    public static class ImChatAddAppBurnProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public BurnAddAppPlugin create() {
            return new BurnAddAppPluginImpl();
        }
    }

    /**
     * Supplies im_conversationSetting_search_plugin, reached from two function slots.
     */
    public static class ConversationSettingSearchPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SettingSearchPlugin create() {
            return new SettingSearchPluginImpl();
        }
    }

    /**
     * Supplies the set-top item that heads four long-click lists.
     */
    public static class SessionItemLongClickSetTopMenuPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SetTopMenuPlugin create() {
            return new SetTopMenuPlugin();
        }
    }

    /**
     * Supplies im_chat_photo_browser_tangle.
     */
    public static class ImChatPhotoBrowserTangleProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserTangleMenu create() {
            return new PhotoBrowserTangleMenuImpl();
        }
    }

    /**
     * Supplies exclusive_jsBridgeService_impl, reached by the exclusiveSdk_openJsService container
     * alias.
     */
    public static class ExclusiveJsBridgeServiceImplProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public JsBridgeService create() {
            return new JsBridgeServiceImpl();
        }
    }

    /**
     * Supplies the view widget.
     */
    public static class ViewProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ViewWidget create() {
            return new ViewWidgetImpl();
        }
    }

    /**
     * Supplies the group announcement banner for im_chat_container's oneBoxView slot.
     */
    public static class ChatGroupAnnouncementBannerPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GroupAnnouncementBannerPlugin create() {
            return new GroupAnnouncementBannerPluginImpl();
        }
    }

    /**
     * Supplies im_chat_photo_browser_translate.
     */
    public static class ImChatPhotoBrowserTranslateProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserTranslateMenu create() {
            return new PhotoBrowserTranslateMenuImpl();
        }
    }

    /**
     * Supplies native_api_service_impl with NativeApiServiceImpl$$Impl.
     */
    public static class NativeApiServiceImplProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public NativeApiServiceImpl create() {
            return new NativeApiServiceImpl$$Impl();
        }
    }

    /**
     * Supplies module_webview with WebViewInterface$$Impl.
     */
    public static class ModuleWebViewProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public WebViewInterface create() {
            return new WebViewInterface$$Impl();
        }
    }

    /**
     * Supplies the CACHE tab list loader by instantiating SessionTabListLoader directly on each
     * call.
     */
    public static class ChatSessionCustomTabListLoaderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SessionTabListLoader create() {
            return new SessionTabListLoader();
        }
    }

    /**
     * Supplies the add-new-member item, second inside __uuid111.
     */
    public static class ConversationSettingAddNewMemberPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public AddNewMemberSettingPlugin create() {
            return new AddNewMemberSettingPluginImpl();
        }
    }

    /**
     * Supplies the audio message processor, first in messageProcessors.
     */
    public static class ChatMessageAudioMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public AudioMessageProcessor create() {
            return new AudioMessageProcessor();
        }
    }

    /**
     * Supplies im_chat_photo_browser_toMyself.
     */
    public static class ImChatPhotoBrowserToMyselfProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserToMyselfMenu create() {
            return new PhotoBrowserToMyselfMenuImpl();
        }
    }

    /**
     * Supplies the plugin id web_service with WebService$$Impl. The container of that key routes
     * to ExternalWebServiceProvider.
     */
    public static class WebServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public WebService create() {
            return new WebService$$Impl();
        }
    }

    /**
     * Supplies exclusiveSdk_jsBridge_manager by building JsBridgeManagerExtension.
     */
    public static class ExclusiveSdkJsBridgeManagerProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public JsBridgeManager create() {
            return new JsBridgeManagerExtension();
        }
    }

    /**
     * Supplies the clear-burn item, found only in the burn-chat long-click list.
     */
    public static class SessionItemLongClickClearBurnChatMenuPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public BurnClearMenuPlugin create() {
            return new BurnClearMenuPlugin();
        }
    }

    /**
     * Supplies the space-file-update processor, ninth in messageProcessors.
     */
    public static class ChatMessageSpaceFileUpdateMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SpaceFileUpdateMessageProcessor create() {
            return new SpaceFileUpdateMessageProcessor();
        }
    }

    /**
     * Supplies home_setting_stub_menu, second in setting_items.
     */
    public static class HomeSettingStubMenuProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public HomeSettingStubMenu create() {
            return new HomeSettingStubMenuImpl();
        }
    }

    /**
     * Supplies im_chat_menu_forward_gb by instantiating ForwardMenuPlugin.
     */
    public static class ImChatMenuForwardGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ForwardMenuPlugin create() {
            return new ForwardMenuPlugin();
        }
    }

    /**
     * Supplies im_chat_menu_copy_gb with CopyMenuPluginImpl.
     */
    public static class ImChatMenuCopyGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CopyMenuPlugin create() {
            return new CopyMenuPluginImpl();
        }
    }

    /**
     * Supplies the clear-chat item reached through __uuid106 and __uuid114.
     */
    public static class ConversationSettingClearChatPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ClearChatSettingPlugin create() {
            return new ClearChatSettingPluginImpl();
        }
    }

    /**
     * Supplies the group id item, fourth inside __uuid103.
     */
    public static class ConversationSettingGroupIdPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GroupIdSettingPlugin create() {
            return new GroupIdSettingPluginImpl();
        }
    }

    /**
     * Supplies im_chat_photo_browser_like.
     */
    public static class ImChatPhotoBrowserLikeProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserLikeMenu create() {
            return new PhotoBrowserLikeMenuImpl();
        }
    }

    /**
     * Supplies the single-chat file item, first in im_conversationSettingSingleFunc_slot.
     */
    public static class ConversationSettingFileSinglePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SingleFileSettingPlugin create() {
            return new SingleFileSettingPluginImpl();
        }
    }

    /**
     * Supplies im_chat_title_plugin for both title leaves. Each resolution through this provider
     * yields its own ChatTitlePluginImpl.
     */
    public static class ImChatTitlePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ChatTitlePlugin create() {
            return new ChatTitlePluginImpl();
        }
    }

    /**
     * Supplies the group name item, first inside __uuid103.
     */
    public static class ConversationSettingGroupNamePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GroupNameSettingPlugin create() {
            return new GroupNameSettingPluginImpl();
        }
    }

    /**
     * Supplies the disband-group item wrapped by __uuid108.
     */
    public static class ConversationSettingDisbandGroupPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DisbandGroupSettingPlugin create() {
            return new DisbandGroupSettingPluginImpl();
        }
    }

    /**
     * Supplies im_chat_photo_browser_comments.
     */
    public static class ImChatPhotoBrowserCommentsProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserCommentsMenu create() {
            return new PhotoBrowserCommentsMenuImpl();
        }
    }

    /**
     * Supplies the login header, fourth of the home page headers.
     */
    public static class ChatSessionCustomLoginHeaderProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SessionLoginHeaderPlugin create() {
            return new SessionLoginHeaderPlugin();
        }
    }

    /**
     * Supplies module_globaltag with GlobalTagInterface$$Impl.
     */
    public static class ModuleGlobalTagProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GlobalTagInterface create() {
            return new GlobalTagInterface$$Impl();
        }
    }

    /**
     * Supplies the batch-forward bottom menu item, first in bottomMenu.
     */
    public static class ImChatBottomMenuBatchForwardProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public BatchForwardBottomMenu create() {
            return new BatchForwardBottomMenuImpl();
        }
    }

    /**
     * Supplies the DynamicSoDownloadInfo widget, declared with the fields url, size and hash.
     */
    public static class DynamicSoDownloadInfoProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DynamicSoDownloadInfoWidget create() {
            return new DynamicSoDownloadInfoWidgetImpl();
        }
    }

    /**
     * Supplies im_chat_menu_reply_gb by instantiating ReplyMenuPlugin.
     */
    public static class ImChatMenuReplyGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ReplyMenuPlugin create() {
            return new ReplyMenuPlugin();
        }
    }

    /**
     * Supplies the space-folder message processor, tenth in messageProcessors.
     */
    public static class ChatMessageSpaceFolderMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SpaceFolderMessageProcessor create() {
            return new SpaceFolderMessageProcessor();
        }
    }

    /**
     * Supplies im_chat_menu_recall_gb, used in both message-menu slots.
     */
    public static class ImChatMenuRecallGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public RecallMenuPlugin create() {
            return new RecallMenuPluginImpl();
        }
    }

    /**
     * Supplies im_chat_photo_browser_save, which no container entry names.
     */
    public static class ImChatPhotoBrowserSaveProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserSaveMenu create() {
            return new PhotoBrowserSaveMenuImpl();
        }
    }

    /**
     * Supplies the save-video plugin for tiny_video_preview_container.
     */
    public static class ImVideoMsgSaveToPhonePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SaveVideoMenuPlugin create() {
            return new SaveVideoMenuPlugin();
        }
    }

    /**
     * Supplies the CACHE taurus_ca_plugin by building CaPluginExtension.
     */
    public static class TaurusCaPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CaBasePlugin create() {
            return new CaPluginExtension();
        }
    }

    /**
     * Supplies the plugin id open_dialogService with DialogService$$Impl. The container of that
     * key routes to OpenDialogServiceImplProvider.
     */
    public static class OpenDialogServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DialogService create() {
            return new DialogService$$Impl();
        }
    }

    /**
     * Supplies im_chat_menu_forward with ForwardMenuItemConfig.
     */
    public static class ImChatMenuForwardProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ForwardMenuItem create() {
            return new ForwardMenuItemConfig();
        }
    }

    /**
     * Supplies stub_container_extension_interface, which configExtension's value slot reaches.
     */
    public static class StubContainerExtensionInterfaceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public StubContainerExtension create() {
            return new StubContainerExtensionImpl();
        }
    }

    /**
     * Supplies the system-tips plugin for chat_beginner_guide_container.
     */
    public static class ChatSystemTipsMessagePluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SystemTipsMessagePlugin create() {
            return new SystemTipsMessagePlugin();
        }
    }

    /**
     * Supplies the my-nick setting item, third inside __uuid104.
     */
    public static class ConversationSettingGroupMyNickPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GroupMyNickPlugin create() {
            return new GroupMyNickPluginImpl();
        }
    }

    /**
     * Supplies im_json_chat_menu by building RawConfigJsonPlugin.
     */
    public static class ImJsonChatMenuProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public JsonChatMenuPlugin create() {
            return new RawConfigJsonPlugin();
        }
    }

    /**
     * Supplies im_chat_menu_message_todo_gb, tenth in the main message menu.
     */
    public static class ImChatMenuMessageTodoGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public MessageTodoMenuPlugin create() {
            return new MessageTodoMenuPluginImpl();
        }
    }

    /**
     * Supplies module_ding with DingInterface$$Impl.
     */
    public static class ModuleDingProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public DingInterface create() {
            return new DingInterface$$Impl();
        }
    }

    /**
     * Supplies the combine-forward bottom menu item, second in bottomMenu.
     */
    public static class ImChatBottomMenuCombineForwardProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public CombineForwardBottomMenu create() {
            return new CombineForwardBottomMenuImpl();
        }
    }

    /**
     * Supplies the name-card add-app item, third in both add-app lists.
     */
    public static class ImChatAddAppNameCardProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public NameCardAddAppPlugin create() {
            return new NameCardAddAppPluginImpl();
        }
    }

    /**
     * Supplies the plugin id open_logService with LogService$$Impl. The container of that key
     * routes to TaurusLogServiceProvider.
     */
    public static class OpenLogServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public LogService create() {
            return new LogService$$Impl();
        }
    }

    /**
     * Supplies im_conversationChatMenu_container by building ConversationMenuPlugin.
     */
    public static class ImConversationChatMenuContainerProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ConversationMenuSlot create() {
            return new ConversationMenuPlugin();
        }
    }

    /**
     * Supplies im_chat_photo_browser_classroom.
     */
    public static class ImChatPhotoBrowserClassroomProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoBrowserClassroomMenu create() {
            return new PhotoBrowserClassroomMenuImpl();
        }
    }

    /**
     * Supplies the group file item, second in im_conversationSettingFunc_slot.
     */
    public static class ConversationSettingFileGroupPluginProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public GroupFilePlugin create() {
            return new GroupFilePluginImpl();
        }
    }

    /**
     * Supplies im_chat_menu_external, seventeenth in the main message menu.
     */
    public static class ImChatMenuExternalProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ExternalMenuPlugin create() {
            return new ExternalMenuPluginImpl();
        }
    }

    /**
     * Supplies the system message processor, thirteenth in messageProcessors.
     */
    public static class ChatMessageSystemMsgProcessorProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SystemMessageProcessor create() {
            return new SystemMessageProcessor();
        }
    }

    /**
     * Supplies the voice-translate menu item, fourth in the main message menu.
     */
    public static class ImChatMenuVoiceTranslateGbProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public VoiceTranslateMenuPlugin create() {
            return new VoiceTranslateMenuPluginImpl();
        }
    }

    /**
     * Supplies im_chat_menu_recall with RecallMenuItemConfig.
     */
    public static class ImChatMenuRecallProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public RecallMenuItem create() {
            return new RecallMenuItemConfig();
        }
    }

    /**
     * Supplies module_search with SearchInterface$$Impl.
     */
    public static class ModuleSearchProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public SearchInterface create() {
            return new SearchInterface$$Impl();
        }
    }

    /**
     * Supplies the photo watermark plugin for im_chat_photo_page's waterMark slot.
     */
    public static class ImChatPhotoWaterMarkProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public PhotoWaterMarkPlugin create() {
            return new PhotoWaterMarkPluginImpl();
        }
    }

    /**
     * Supplies taurus_web_service_impl, keyed by the ExternalWebServiceImpl class itself. It is
     * reached by the web_service container alias.
     */
    public static class ExternalWebServiceProvider implements PluginFactory {
        @Override
        public Object getInstance() {
            return create();
        }

        public ExternalWebServiceImpl create() {
            return new ExternalWebServiceImpl$$Impl();
        }
    }
}
