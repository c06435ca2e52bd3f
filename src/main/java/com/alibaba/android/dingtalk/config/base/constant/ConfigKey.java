/*
 * Typed keys for the IM module's remote switches. Each constant fixes a Model and a key string at
 * construction, and callers read them back through getModel and getValue. No constant overrides
 * getDefBoolean or getDefString, so the default getters give the same result for every key. Every
 * constant in this list passes Model.IM, and the nested Model enum supplies that module's own
 * string through its getValue.
 */
package com.alibaba.android.dingtalk.config.base.constant;

/**
 * Switches of the IM module read through ConfigInterface (lemon config). Each key reads the remote value "<model>_<value>"; it has no default of its own
 * (defBoolean null, defString empty), so callers' defaults apply.
 */
public enum ConfigKey {
    /**
     * Arguments are the module first, then the key text. The list order sets each constant's
     * ordinal(), so inserting or reordering constants changes the ordinals of the ones after it.
     */
    ADD_APP_SPACE_V2(Model.IM, "add_app_space_v2"),
    AT_ALL_2_DING(Model.IM, "at_all_2_ding"),
    AT_ALL_2_GROUP_ANNOUNCEMENT(Model.IM, "at_all_2_group_announcement"),
    CHAT_LISTVIEW_STACK_FROM_BOTTOM_OPT(Model.IM, "chat_listview_stack_from_bottom_opt"),
    CHAT_TOOLBAR_BADGE_ANIMATION(Model.IM, "chat_toolbar_badge_animation"),
    CLEAR_COMMON_RESPONSE_ATMAP(Model.IM, "clear_common_response_atmap"),
    DORAEMON_THREAD_MONITOR(Model.IM, "doraemon_thread_monitor"),
    ENABLE_BASE_OVERRIDE_CONFIGURATION(Model.IM, "enable_base_override_configuration"),
    ENABLE_CIRCLE_IMAGE_ELEVATION_OFFSET_FIX(Model.IM, "enable_circle_image_elevation_offset_fix"),
    ENCRYPT_BOX_STATUS_ENABLE(Model.IM, "encrypt_box_status_enable"),
    FEATURE_ME_CHAT_OWNER_FLAG(Model.IM, "feature_me_chat_owner_flag"),
    GROUP_MUTUAL_TRANSLATE_ENABLE(Model.IM, "group_mutual_translate_enable"),
    GROUP_NOTE_TEXT_ENABLE(Model.IM, "group_note_text_enable"),
    IGNORE_TELE_CONVERSATION_UNREAD(Model.IM, "ignore_tele_conversation_unread"),
    IM_BIZ_TYPE_TAG_ENABLE(Model.IM, "im_biz_type_tag_enable"),
    IM_CHAT_MESSAGE_TOP(Model.IM, "im_chat_message_top"),
    IM_EDU_SYNC_PROTOCOL(Model.IM, "im_edu_sync_protocol"),
    IM_ONE_BOX_PULL_VIEW_FIX_ENABLE(Model.IM, "im_one_box_pull_view_fix_enable"),
    IM_RICH_TEXT_LONG_CLICK(Model.IM, "im_rich_text_long_click"),
    IM_TOP_INTERACTION_RED_PACKET(Model.IM, "im_top_interaction_red_packet"),
    INTERACTIVE_CARD_AGGREGATION(Model.IM, "interactive_card_aggregation"),
    INTERACTIVE_CARD_DX_ENABLE(Model.IM, "interactive_card_dx_enable"),
    INTERACTIVE_CARD_TRANSACTION_ENABLE(Model.IM, "interactive_card_transaction_enable"),
    LEGO_DEFAULT_PLUGIN_IMPL_ENABLE(Model.IM, "lego_default_plugin_impl_enable"),
    LEMON_CONFIG_NOTIFICATION_VIBRATE_INTERVAL_ENABLE(Model.IM, "lemon_config_notification_vibrate_interval_enable"),
    ME_CHAT_OWNER_FLAG(Model.IM, "me_chat_owner_flag"),
    MSG_CLICK_INTERACTION_READ_V3(Model.IM, "msg_click_interaction_read_v3"),
    MSG_QUICKLY_REPLY_ENABLED(Model.IM, "msg_quickly_reply_enabled"),
    OPEN_CONVERSATION_FROM_HOMEPAGE(Model.IM, "open_conversation_from_homepage"),
    SECRETARY_ROBOT(Model.IM, "secretary_robot"),
    SHORTCUT_FILE(Model.IM, "shortcut_file"),
    SHOW_MY_GROUP_NICK(Model.IM, "show_my_group_nick"),
    SOGOU_SEND_EMOTION(Model.IM, "sogou_send_emotion"),
    SYS_FUNC_ACCOUNTS_COMMON(Model.IM, "sys_func_accounts_common"),
    TAOPAI_SDK_UPGRADE_FOR_SHOOTING_ENABLE(Model.IM, "taopai_sdk_upgrade_for_shooting_enable"),
    UNREAD_COUNT_SYNC(Model.IM, "unread_count_sync"),
    WELCOME_COLLEAGUE(Model.IM, "welcome_colleague");

    /**
     * Set once per constant and final. The value string, not the constant's name, is the key text,
     * so renaming a constant leaves the key it reads unchanged.
     */
    private final Model model;
    private final String value;

    /**
     * Enum constructors run only while the class loads, so a key's module and text cannot change
     * afterwards.
     */
    ConfigKey(Model model, String value) {
        this.model = model;
        this.value = value;
    }

    public Model getModel() {
        return model;
    }

    public String getValue() {
        return value;
    }

    /**
     * The result is a boxed null, so a caller must test for null before unboxing to boolean, or it
     * gets a NullPointerException.
     */
    public Boolean getDefBoolean() {
        return null;
    }

    /**
     * None of the constants overrides this, so every key returns this same string.
     */
    public String getDefString() {
        return "";
    }

    /** The module a key belongs to. */
    public enum Model {
        /**
         * IM is the only module. Adding another needs its own string here and constants that pass
         * it as their first argument.
         */
        IM("im");

        private final String value;

        Model(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
