/*
 * Gathers resource ids for the chat and share screens into nested holders grouped by resource
 * type. Each field is filled by ResIds.of, given the resource type and a name that matches the
 * field's own name. The fields are static final but not compile-time constants, so each holder
 * computes its ids only when it is first used, not when AppResources loads. For the same reason
 * these values cannot serve as switch case labels.
 */
package unnamed;

/** Resources of the chat and share screens: each field is the app R's id of that name (see ResIds). */
public final class AppResources {
    private AppResources() {
    }

    /**
     * Colour ids. The holder's only field is resolved the first time Color is touched.
     */
    public static final class Color {
        private Color() {
        }

        /**
         * The field name and the string key are written separately. They agree here, so a rename
         * has to change both, or the lookup asks for a different resource name.
         */
        public static final int default_divider_line = ResIds.of("color", "default_divider_line");
    }

    /**
     * Dimension ids. They can go to AppContextProvider.getDimen, which turns them into whole
     * pixels.
     */
    public static final class Dimen {
        private Dimen() {
        }

        public static final int text_size_17_in_sp = ResIds.of("dimen", "text_size_17_in_sp");
    }

    /**
     * Drawable ids in the capitalised holder. ic_folder sits apart in the lower-case drawable
     * holder further down, so a reference must name the holder that has the field.
     */
    public static final class Drawable {
        private Drawable() {
        }

        public static final int icon_share_link = ResIds.of("drawable", "icon_share_link");

        /**
         * Resolved together with icon_share_link when Drawable is first touched, even if only one
         * of the two is read.
         */
        public static final int icon_todo_empty_logo = ResIds.of("drawable", "icon_todo_empty_logo");
    }

    /**
     * View ids, looked up with the type "id". image_file, tv_file_name and tv_file_size live in
     * the lower-case id holder, not here.
     */
    public static final class Id {
        private Id() {
        }

        /**
         * A very short key; ResIds.of returns whatever resource of type "id" the app has under
         * exactly this name.
         */
        public static final int image = ResIds.of("id", "image");

        public static final int iv_app_logo = ResIds.of("id", "iv_app_logo");

        public static final int special_focus_recycler_view = ResIds.of("id", "special_focus_recycler_view");

        public static final int tv_platform = ResIds.of("id", "tv_platform");

        public static final int tv_title = ResIds.of("id", "tv_title");
    }

    /**
     * Layout ids. The chatting_ entries come in from/to pairs for picture, text and ding space
     * file. The view_stub_share_ entries come in file, image and link forms.
     */
    public static final class Layout {
        private Layout() {
        }

        public static final int activity_special_focus = ResIds.of("layout", "activity_special_focus");

        public static final int chatting_ding_item_from_space_file = ResIds.of("layout", "chatting_ding_item_from_space_file");

        public static final int chatting_ding_item_to_space_file = ResIds.of("layout", "chatting_ding_item_to_space_file");

        public static final int chatting_item_from_picture = ResIds.of("layout", "chatting_item_from_picture");

        public static final int chatting_item_from_text = ResIds.of("layout", "chatting_item_from_text");

        public static final int chatting_item_to_picture = ResIds.of("layout", "chatting_item_to_picture");

        public static final int chatting_item_to_text = ResIds.of("layout", "chatting_item_to_text");

        public static final int delete_create_group_member_item = ResIds.of("layout", "delete_create_group_member_item");

        public static final int layout_session_custom_header = ResIds.of("layout", "layout_session_custom_header");

        /**
         * Together with the image and link forms below, the three view_stub_share_ entries match
         * the three share ids in Drawable and Id by name only; nothing here ties them together.
         */
        public static final int view_stub_share_file = ResIds.of("layout", "view_stub_share_file");

        public static final int view_stub_share_image = ResIds.of("layout", "view_stub_share_image");

        public static final int view_stub_share_link = ResIds.of("layout", "view_stub_share_link");
    }

    /**
     * String ids. A nested class named String would shadow java.lang.String inside AppResources,
     * and the lower-case string holder at the end does not. forwarding_message is kept in that
     * holder, not in this one.
     */
    public static final class Str {
        private Str() {
        }

        /**
         * These five keys are declared as one block with no blank lines between them: the recall
         * menu entry, then the forward and recall result texts.
         */
        public static final int chat_menu_recall = ResIds.of("string", "chat_menu_recall");
        public static final int forward_success = ResIds.of("string", "forward_success");
        public static final int forward_failed = ResIds.of("string", "forward_failed");
        public static final int msg_recall_success = ResIds.of("string", "msg_recall_success");
        public static final int dt_ding_card_recalled = ResIds.of("string", "dt_ding_card_recalled");

        public static final int chat_menu_copy_link = ResIds.of("string", "chat_menu_copy_link");

        public static final int chat_menu_copy = ResIds.of("string", "chat_menu_copy");

        public static final int chat_menu_delete = ResIds.of("string", "chat_menu_delete");

        public static final int chat_menu_ding = ResIds.of("string", "chat_menu_ding");

        public static final int chat_menu_favorite = ResIds.of("string", "chat_menu_favorite");

        /**
         * The lst_msg_tip_ family continues further down with gis, pic and share. Choosing among
         * the tips is left to the users of these ids.
         */
        public static final int lst_msg_tip_card = ResIds.of("string", "lst_msg_tip_card");

        public static final int lst_msg_tip_file = ResIds.of("string", "lst_msg_tip_file");

        public static final int lst_msg_tip_file_update = ResIds.of("string", "lst_msg_tip_file_update");

        public static final int lst_msg_tip_folder = ResIds.of("string", "lst_msg_tip_folder");

        public static final int lst_msg_tip_unknown = ResIds.of("string", "lst_msg_tip_unknown");

        /**
         * The generic keys cancel and sure return whatever string resources of those exact names
         * the app has.
         */
        public static final int cancel = ResIds.of("string", "cancel");

        public static final int chat_menu_forward = ResIds.of("string", "chat_menu_forward");

        public static final int chat_menu_resend = ResIds.of("string", "chat_menu_resend");

        /**
         * Four size-unit variants, ending in _b, _gb, _kb and _mb. Nothing in this class picks
         * among them.
         */
        public static final int dialog_share_fail_size_b = ResIds.of("string", "dialog_share_fail_size_b");

        public static final int dialog_share_fail_size_gb = ResIds.of("string", "dialog_share_fail_size_gb");

        public static final int dialog_share_fail_size_kb = ResIds.of("string", "dialog_share_fail_size_kb");

        public static final int dialog_share_fail_size_mb = ResIds.of("string", "dialog_share_fail_size_mb");

        public static final int ding_video_summary = ResIds.of("string", "ding_video_summary");

        public static final int dt_attachment_type_chat_record = ResIds.of("string", "dt_attachment_type_chat_record");

        public static final int dt_combine_mag_recall_dialog_title = ResIds.of("string", "dt_combine_mag_recall_dialog_title");

        public static final int dt_combine_msg_recall_dialog_20_message = ResIds.of("string", "dt_combine_msg_recall_dialog_20_message");

        public static final int dt_im_message_quote = ResIds.of("string", "dt_im_message_quote");

        public static final int dt_im_trans_to_multiple_namecard_tip = ResIds.of("string", "dt_im_trans_to_multiple_namecard_tip");

        public static final int dt_message_shield_actionsheet_title = ResIds.of("string", "dt_message_shield_actionsheet_title");

        public static final int dt_message_shield_tip = ResIds.of("string", "dt_message_shield_tip");

        public static final int dt_recall_aggregated_card_messages = ResIds.of("string", "dt_recall_aggregated_card_messages");

        public static final int dt_recall_only_self_msg = ResIds.of("string", "dt_recall_only_self_msg");

        public static final int dt_recalled_group_member_cannot_see_message = ResIds.of("string", "dt_recalled_group_member_cannot_see_message");

        public static final int enable_msg_reply = ResIds.of("string", "enable_msg_reply");

        public static final int from_platform = ResIds.of("string", "from_platform");

        public static final int geo_message_summary = ResIds.of("string", "geo_message_summary");

        public static final int home_menu_create_conv_tips = ResIds.of("string", "home_menu_create_conv_tips");

        /**
         * The icon_ entries are looked up with the type "string", so they resolve to string
         * resources, not drawables.
         */
        public static final int icon_multiset = ResIds.of("string", "icon_multiset");

        public static final int icon_recover = ResIds.of("string", "icon_recover");

        public static final int icon_replymessage = ResIds.of("string", "icon_replymessage");

        public static final int icon_send = ResIds.of("string", "icon_send");

        public static final int icon_transpond = ResIds.of("string", "icon_transpond");

        public static final int im_save_to_gallery = ResIds.of("string", "im_save_to_gallery");

        /**
         * Four empty-list tips, suffixed all, focus, sent and unread.
         */
        public static final int im_session_list_empty_tips_all = ResIds.of("string", "im_session_list_empty_tips_all");

        public static final int im_session_list_empty_tips_focus = ResIds.of("string", "im_session_list_empty_tips_focus");

        public static final int im_session_list_empty_tips_sent = ResIds.of("string", "im_session_list_empty_tips_sent");

        public static final int im_session_list_empty_tips_unread = ResIds.of("string", "im_session_list_empty_tips_unread");

        public static final int lst_msg_tip_gis = ResIds.of("string", "lst_msg_tip_gis");

        public static final int lst_msg_tip_pic = ResIds.of("string", "lst_msg_tip_pic");

        public static final int lst_msg_tip_share = ResIds.of("string", "lst_msg_tip_share");

        /**
         * A string resource, so whatever size it holds comes back as text, not as a number.
         */
        public static final int max_unencrypted_file_size_im = ResIds.of("string", "max_unencrypted_file_size_im");

        /**
         * The success and failure texts for saving media are declared on adjacent lines.
         */
        public static final int media_img_save_success = ResIds.of("string", "media_img_save_success");
        public static final int media_save_failed = ResIds.of("string", "media_save_failed");

        public static final int media_img_save_to_phone = ResIds.of("string", "media_img_save_to_phone");

        public static final int media_save_video_permission = ResIds.of("string", "media_save_video_permission");

        public static final int media_video_saved_location = ResIds.of("string", "media_video_saved_location");

        public static final int message_multiple_choice = ResIds.of("string", "message_multiple_choice");

        public static final int msg_recall_failed = ResIds.of("string", "msg_recall_failed");

        public static final int msg_recalling = ResIds.of("string", "msg_recalling");

        public static final int send_msg = ResIds.of("string", "send_msg");

        public static final int sure = ResIds.of("string", "sure");

        public static final int taurus_im_group_announcement_summary = ResIds.of("string", "taurus_im_group_announcement_summary");

        /**
         * Like the icon_ entries above, the fill and line forms are string resources.
         */
        public static final int taurus_v2_icon_conversation_fill = ResIds.of("string", "taurus_v2_icon_conversation_fill");

        public static final int taurus_v2_icon_conversation_line = ResIds.of("string", "taurus_v2_icon_conversation_line");
    }

    /**
     * Lower-case holder, separate from Drawable. Both resolve with the type "drawable", so each id
     * only has to be read from the holder that declares it.
     */
    public static final class drawable {
        private drawable() {
        }

        public static final int ic_folder = ResIds.of("drawable", "ic_folder");
    }

    /**
     * Lower-case counterpart of Id. Its three file-row view ids are resolved when this holder is
     * first used.
     */
    public static final class id {
        private id() {
        }

        public static final int image_file = ResIds.of("id", "image_file");

        public static final int tv_file_name = ResIds.of("id", "tv_file_name");

        public static final int tv_file_size = ResIds.of("id", "tv_file_size");
    }

    /**
     * Lower-case counterpart of Str, holding its single entry.
     */
    public static final class string {
        private string() {
        }

        public static final int forwarding_message = ResIds.of("string", "forwarding_message");
    }
}
