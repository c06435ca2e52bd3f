/*
 * Answers GaeaConfigKey lookups for GaeaConfigInterface by layering fixed answers over a
 * ConfigService found through ServiceLocator2. Key-based overloads funnel into the name-based
 * ones. String reads go to getGaeaString in the "app_config" group, while boolean reads pass an
 * enum table and then a name table before the service's getBoolean is asked. A table entry either
 * returns a constant or returns the caller's default without any lookup, and with no registered
 * service every read falls back to the default.
 */
package com.alibaba.taurus.rimetimpl;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.taurus.config.ConfigService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ServiceLocator2;

@Keep
public class GaeaConfigImpl extends GaeaConfigInterface {

    @NotNull
    @Override
    public String getStringValue(@NotNull GaeaConfigKey configKey) {
        // Starts from the key's own default string and follows the two-argument path.
        return getStringValue(configKey,configKey.getDefString());
    }

    @NotNull
    @Override
    public String getStringValue(@NotNull GaeaConfigKey configKey, @NotNull String defString) {
        // Passes both the model value and the key value, but the name-based form reads by key
        // value alone.
        return getStringValue(configKey.getModel().getValue(),configKey.getValue(),defString);
    }

    @NotNull
    @Override
    public String getStringValue(@Nullable String modelName, @Nullable String configKeyName, @NotNull String defString) {
        // Unlike ConfigImpl's string read, no model prefix is added, so a key is read under its
        // bare name; modelName plays no part in the result.
        ConfigService configService = ServiceLocator2.getService(ConfigService.class);
        if (configService != null) {
            // The group is always "app_config", and defString goes along as the service's
            // fallback.
            return configService.getGaeaString("app_config",configKeyName,defString);
        }
        // Reached only when no ConfigService is registered.
        return defString;
    }

    @Override
    public boolean getBooleanValue(@NotNull GaeaConfigKey configKey) {
        // A key with no boxed default falls back to false before delegating, which avoids unboxing
        // null.
        boolean defBoolean = configKey.getDefBoolean() != null ? configKey.getDefBoolean() : false;
        return getBooleanValue(configKey,defBoolean);
    }

    @Override
    public boolean getBooleanValue(@NotNull GaeaConfigKey configKey, boolean defValue) {

        // Six keys are forced to true here, ahead of every other check, whatever the default or
        // the service says.
        if(configKey == GaeaConfigKey.IM_DUPLICATE_TEXT_COMBINE_ENABLE){
            return true;
        }else if(configKey == GaeaConfigKey.MOBAN_PLUGIN_ENABLE_ANDROID){
            return true;
        }else if(GaeaConfigKey.LONG_TEXT_TRANSFER_TO_DOC == configKey){
            return true;
        }else if(GaeaConfigKey.IM_GROUP_CATEGORY_SUPPORT_TABS == configKey){
            return true;
        }else if(GaeaConfigKey.IM_CHAT_PRELOAD == configKey){
            return true;
        }else if(GaeaConfigKey.VOICE_TRANSLATE_OPT == configKey){
            return true;
        }else if(configKey == GaeaConfigKey.USE_ROUND_RECT_AVATAR_ANDROID){
            return defValue;
        } else if(configKey == GaeaConfigKey.SESSION_ITEM_TIME_DISPLAY_V2){
            return defValue;
        } else if(configKey == GaeaConfigKey.IM_FILE_INTERCONNECT_ENABLE){
            return defValue;
        }else if (configKey == GaeaConfigKey.GROUP_ROLE2_NO_ORG_FEATURE_ENABLE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.GROUP_ROLE2_WITH_ORG_FEATURE_ENABLE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_MESSAGE_NOTIFICATION_ASYNC) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_MIX_TEXT_LINK_CARD) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_MIX_TEXT_LINK_CARD_READ) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_CHAT_TEMPLATE_ENABLE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_DISABLE_CUSTOM_UNREAD_COUNT) {
            return defValue;
        } else if (configKey == GaeaConfigKey.GROUP_ROLE_FEATURE_ENABLE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_RED_PACKET_MSG_COMBINE_ENABLE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_EFFICIENT_WORK) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_PERSON_STATUS_GUIDE_MESSAGE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_VIDEO_RED_PACKET) {
            return defValue;
        } else if (configKey == GaeaConfigKey.GIF_SEARCH_REPLACE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.CHAT_SCENE_BIRTHDAY_ANIMATOR) {
            return defValue;
        } else if (configKey == GaeaConfigKey.LIST_CONVERSATION_HASMORE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.LIST_CONVERSATION_HASMORE_V3) {
            return defValue;
        } else if (configKey == GaeaConfigKey.FUNC_ACCOUNT_CLOSE_PUSH_SYS_MSG) {
            return defValue;
        } else if (configKey == GaeaConfigKey.ATTENDANCE_WEEX_TO_NATIVE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_EFFICIENT_MODE_V2) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_ENTER_GROUP_MSG_COMBINE_ENABLE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.COMBINE_CHAT_SCENE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.BLESSING_CARD_COMBINE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_CHAT_TOP_INTERACTION_FOLD) {
            return defValue;
        } else if (configKey == GaeaConfigKey.TAG_TO_FAVORITE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.COMBINE_CONSECUTIVE_CLICK) {
            return defValue;
        } else if (configKey == GaeaConfigKey.COMBINE_SAME_SENDER_MERGE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.JOIN_GROUP_SYSTEM_MSG_COMBINE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_CARD_ANIM_ENABLE) {
            return defValue;
        } else if (configKey == GaeaConfigKey.IM_TRANSLATE_VIEW_OPT) {
            return defValue;
        }else{
            // Unlisted keys continue by their key value, and the model value passed along is not
            // used. A key whose value equals one of the names below still gets that name's fixed
            // answer, so the two tables can overlap.
            return getBooleanValue(configKey.getModel().getValue(),configKey.getValue(),defValue);
        }
    }

    @Override
    public boolean getBooleanValue(@Nullable String modelName, @Nullable String configKeyName, boolean defValue) {
        // Callers may reach this overload directly with any name; a null name returns the default
        // before any table or service check.
        if (configKeyName == null) {
            return defValue;
        } else if (TextUtils.equals("at_page_use_bottom_fragment", configKeyName)) {
            return false;
        } else if (TextUtils.equals("chat_use_preload_data_enable", configKeyName)) {
            return true;
        } else if (TextUtils.equals("session_list_load_optimize_enable",configKeyName)){
            return true;
        } else if (TextUtils.equals("chat_one_box_preload_android",configKeyName)){
            return false;
        } else if (TextUtils.equals("function_toolbar_notify_manage_android",configKeyName)){
            return false;
        } else if (TextUtils.equals(configKeyName, "enable_pic_options_new_menu_android")) {
            return true;
        } else if (TextUtils.equals("video_use_memory_cache", configKeyName)) {
            return false;
        } else if (TextUtils.equals("enable_im_launch_opt", configKeyName)) {
            return true;
        } else if (TextUtils.equals("co_conv_show_personal_status_enable", configKeyName)) {
            return false;
        }
        // only the default changes here; the value is still looked up below
        if (TextUtils.equals("jump_anchor_msg_when_load_failed_enable",configKeyName)) {
            // For example, a caller default of false becomes true, so with no ConfigService the
            // result is true and the service itself gets true as its fallback. A stored service
            // value still decides.
            defValue = true;
        }
        // Each of these names returns the caller's default untouched, so the service is never
        // asked; e.g. "chat_subtitle_opt" asked with true yields true. Removing a name from this
        // run sends it on to the service.
        if (TextUtils.equals("session_list_thread_optimize",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("session_layout_preload_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("chat_progress_bar_hook_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("session_item_freq_opt_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("burn_chat_opt_enable_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("system_at_nick_click_span_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("chat_conv_serialize_perf_opt_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("combine_svc_tip_fix_enable",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("combine_auto_reply_fix_enable_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("combine_100_history_fix_enable_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("chat_keyboard_height_fixed",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("chat_input_emotion_opt_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("safe_group_disable_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("chat_markdown_opt_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("common_chat_exclude_func_conversion_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("member_cache_update_strategy_opt",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("chat_more_menu_view_opt_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("chat_subtitle_opt",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("update_msg_sender_optimize",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("chat_dup_text_holder_animator_v2_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("real_time_com_msg_animation_enable_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("show_check_status_received_file_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("voice_duration_fixed_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("fix_avatar_view_draw_border_paint",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("input_panel_emotion_pref_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("current_chat_window_fix_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("send_long_text_enable",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("at_role_in_real_com_message_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("load_to_anchor_fix_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("single_chat_burn_chat_only_local_android",configKeyName)){
            return defValue;
        } else if (TextUtils.equals("input_panel_quick_praise_fix_android",configKeyName)){
            // Reached by any name that no branch above matches, including
            // jump_anchor_msg_when_load_failed_enable with its raised default.
            return defValue;
        } else {
            // Looked up on every call rather than kept in a field.
            ConfigService lemonConfigService = ServiceLocator2.getService(ConfigService.class);
            if (lemonConfigService != null) {
                // Read by bare name with defValue as the fallback; nothing is cached, so every
                // call asks the service again.
                return lemonConfigService.getBoolean(configKeyName, defValue);
            } else {
                return defValue;
            }
        }
    }
}
