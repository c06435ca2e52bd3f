/*
 * Typed keys for the IM module's switches read through the gaea config. Each constant holds a
 * final module and key string, returned by getModel and getValue. The two default getters are
 * declared once on the enum and no constant overrides them, so all keys give identical defaults.
 * The nested Model enum has only IM, and every constant below passes it.
 */
package com.alibaba.android.dingtalk.config.base.constant;

/**
 * Switches of the IM module read through GaeaConfigInterface (gaea config). Each key reads the remote value "<model>_<value>"; it has no default of its own
 * (defBoolean null, defString empty), so callers' defaults apply.
 */
public enum GaeaConfigKey {
    /**
     * Each constant's text argument is separate from its Java name, so a rename keeps the key
     * text; changing the string changes which switch is read. Inserting or moving constants shifts
     * ordinal() for those after them.
     */
    ATTENDANCE_WEEX_TO_NATIVE(Model.IM, "attendance_weex_to_native"),
    BLESSING_CARD_COMBINE(Model.IM, "blessing_card_combine"),
    CHAT_SCENE_BIRTHDAY_ANIMATOR(Model.IM, "chat_scene_birthday_animator"),
    COMBINE_CHAT_SCENE(Model.IM, "combine_chat_scene"),
    COMBINE_CONSECUTIVE_CLICK(Model.IM, "combine_consecutive_click"),
    COMBINE_SAME_SENDER_MERGE(Model.IM, "combine_same_sender_merge"),
    FUNC_ACCOUNT_CLOSE_PUSH_SYS_MSG(Model.IM, "func_account_close_push_sys_msg"),
    GIF_SEARCH_REPLACE(Model.IM, "gif_search_replace"),
    GROUP_ROLE2_NO_ORG_FEATURE_ENABLE(Model.IM, "group_role2_no_org_feature_enable"),
    GROUP_ROLE2_WITH_ORG_FEATURE_ENABLE(Model.IM, "group_role2_with_org_feature_enable"),
    GROUP_ROLE_FEATURE_ENABLE(Model.IM, "group_role_feature_enable"),
    IM_CARD_ANIM_ENABLE(Model.IM, "im_card_anim_enable"),
    IM_CHAT_PRELOAD(Model.IM, "im_chat_preload"),
    IM_CHAT_TEMPLATE_ENABLE(Model.IM, "im_chat_template_enable"),
    IM_CHAT_TOP_INTERACTION_FOLD(Model.IM, "im_chat_top_interaction_fold"),
    IM_DISABLE_CUSTOM_UNREAD_COUNT(Model.IM, "im_disable_custom_unread_count"),
    IM_DUPLICATE_TEXT_COMBINE_ENABLE(Model.IM, "im_duplicate_text_combine_enable"),
    IM_EFFICIENT_MODE_V2(Model.IM, "im_efficient_mode_v2"),
    IM_EFFICIENT_WORK(Model.IM, "im_efficient_work"),
    IM_ENTER_GROUP_MSG_COMBINE_ENABLE(Model.IM, "im_enter_group_msg_combine_enable"),
    IM_FILE_INTERCONNECT_ENABLE(Model.IM, "im_file_interconnect_enable"),
    IM_GROUP_CATEGORY_SUPPORT_TABS(Model.IM, "im_group_category_support_tabs"),
    IM_MESSAGE_NOTIFICATION_ASYNC(Model.IM, "im_message_notification_async"),
    IM_MIX_TEXT_LINK_CARD(Model.IM, "im_mix_text_link_card"),
    IM_MIX_TEXT_LINK_CARD_READ(Model.IM, "im_mix_text_link_card_read"),
    IM_PERSON_STATUS_GUIDE_MESSAGE(Model.IM, "im_person_status_guide_message"),
    IM_RED_PACKET_MSG_COMBINE_ENABLE(Model.IM, "im_red_packet_msg_combine_enable"),
    IM_TRANSLATE_VIEW_OPT(Model.IM, "im_translate_view_opt"),
    IM_VIDEO_RED_PACKET(Model.IM, "im_video_red_packet"),
    JOIN_GROUP_SYSTEM_MSG_COMBINE(Model.IM, "join_group_system_msg_combine"),
    LIST_CONVERSATION_HASMORE(Model.IM, "list_conversation_hasmore"),
    LIST_CONVERSATION_HASMORE_V3(Model.IM, "list_conversation_hasmore_v3"),
    LONG_TEXT_TRANSFER_TO_DOC(Model.IM, "long_text_transfer_to_doc"),
    MOBAN_PLUGIN_ENABLE_ANDROID(Model.IM, "moban_plugin_enable_android"),
    SESSION_ITEM_TIME_DISPLAY_V2(Model.IM, "session_item_time_display_v2"),
    SYS_FUNC_ACCOUNT_PUSH_CLOSE(Model.IM, "sys_func_account_push_close"),
    TAG_TO_FAVORITE(Model.IM, "tag_to_favorite"),
    USE_ROUND_RECT_AVATAR_ANDROID(Model.IM, "use_round_rect_avatar_android"),
    VOICE_TRANSLATE_OPT(Model.IM, "voice_translate_opt");

    /**
     * Both fields are final and set only in the constructor, so each key's module and text stay
     * fixed for the process's life.
     */
    private final Model model;
    private final String value;

    GaeaConfigKey(Model model, String value) {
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
     * A boxed null rather than false. Unboxing it without a null check throws
     * NullPointerException, so a caller must supply its own default when this is null.
     */
    public Boolean getDefBoolean() {
        return null;
    }

    /**
     * Declared once at enum level with no per-constant body overriding it, so every key returns
     * this same value.
     */
    public String getDefString() {
        return "";
    }

    /** The module a key belongs to. */
    public enum Model {
        /**
         * The only module constant. Its string is separate from its name, so code that uses the
         * module string depends on this argument, not on "IM".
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
