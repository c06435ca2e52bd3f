/*
 * Holds integer identifiers for string and array resources as named constants, grouped into two
 * nested holder classes, StringResources and ArrayResources. No method reads or combines them:
 * callers use a field name to get a fixed int. Nothing here is state that changes. The only
 * ordering concern is class initialization: six fields get their values in static initializer
 * blocks rather than at declaration, so they behave differently from the rest when other classes
 * reference them. Values rise with the field names' ASCII order but skip numbers, so ids are
 * lookup keys, not counters.
 */
package unnamed;

/**
 * Many constants may have no reference anywhere. Fields initialized at declaration are
 * compile-time constants, so the compiler copies their values into referencing classes. Those
 * references then leave no trace of the field itself, which can make the field look unused to
 * tools.
 */
@SuppressWarnings({ "unused", "UnusedDeclaration", "WeakerAccess" })
public final class AppResourceIds {
    // Empty private constructor. It keeps code from creating instances of a holder that has no
    // instance members.
    private AppResourceIds() {
    }

    // String identifiers, in one ascending run of values that matches the ASCII order of the
    // names. Most fields are constant variables, which are inlined at compile time. If one of
    // their values changes, every class that reads it must be recompiled, or it keeps the old
    // number.
    public static final class StringResources {
        /**
         * Lowest string id, 2131820580. The next 38 fields down to
         * abc_toolbar_collapse_description continue with no gaps, reaching 2131820618. That is 39
         * entries, since 2131820618 − 2131820580 + 1 = 39.
         */
        public static final int abc_action_bar_home_description = 2131820580;

        // String resource ids.
        public static final int abc_action_bar_up_description = 2131820581;
        public static final int abc_action_menu_overflow_description = 2131820582;
        public static final int abc_action_mode_done = 2131820583;
        public static final int abc_activity_chooser_view_see_all = 2131820584;
        public static final int abc_activitychooserview_choose_application = 2131820585;
        public static final int abc_capital_off = 2131820586;
        public static final int abc_capital_on = 2131820587;
        public static final int abc_font_family_body_1_material = 2131820588;
        public static final int abc_font_family_body_2_material = 2131820589;
        public static final int abc_font_family_button_material = 2131820590;
        public static final int abc_font_family_caption_material = 2131820591;
        public static final int abc_font_family_display_1_material = 2131820592;
        public static final int abc_font_family_display_2_material = 2131820593;
        public static final int abc_font_family_display_3_material = 2131820594;
        public static final int abc_font_family_display_4_material = 2131820595;
        public static final int abc_font_family_headline_material = 2131820596;
        public static final int abc_font_family_menu_material = 2131820597;
        public static final int abc_font_family_subhead_material = 2131820598;
        public static final int abc_font_family_title_material = 2131820599;
        public static final int abc_menu_alt_shortcut_label = 2131820600;
        public static final int abc_menu_ctrl_shortcut_label = 2131820601;
        public static final int abc_menu_delete_shortcut_label = 2131820602;
        public static final int abc_menu_enter_shortcut_label = 2131820603;
        public static final int abc_menu_function_shortcut_label = 2131820604;
        public static final int abc_menu_meta_shortcut_label = 2131820605;
        public static final int abc_menu_shift_shortcut_label = 2131820606;
        public static final int abc_menu_space_shortcut_label = 2131820607;
        public static final int abc_menu_sym_shortcut_label = 2131820608;
        public static final int abc_prepend_shortcut_label = 2131820609;
        public static final int abc_search_hint = 2131820610;
        public static final int abc_searchview_description_clear = 2131820611;
        public static final int abc_searchview_description_query = 2131820612;
        public static final int abc_searchview_description_search = 2131820613;
        public static final int abc_searchview_description_submit = 2131820614;
        public static final int abc_searchview_description_voice = 2131820615;
        public static final int abc_shareactionprovider_share_with = 2131820616;
        public static final int abc_shareactionprovider_share_with_application = 2131820617;
        public static final int abc_toolbar_collapse_description = 2131820618;
        /**
         * Values jump from 2131820618 to 2131820988, a gap of 370. Code must never derive one id
         * by adding an offset to another, because the numbers in between belong to no field here.
         */
        public static final int app_name = 2131820988;
        /**
         * Single entries separated by large gaps: 2131820988, then 2131821241, then 2131821509.
         * Each gap rules out arithmetic between neighbors.
         */
        public static final int back_string = 2131821241;
        public static final int close_string = 2131821509;
        /**
         * Blank final: no initializer here, and its value, 2131821860, is assigned in the static
         * block below. It is therefore not a constant variable. It cannot be a switch case label
         * or an annotation element, and reading it from another class triggers initialization of
         * StringResources. Reading the initialized fields does neither.
         */
        public static final int ding_guard_enable;
        /**
         * Follows ding_guard_enable by one: 2131821860 from the static block, then 2131821861
         * here. The run continues through 2131821863, then jumps to 2131821901.
         */
        public static final int ding_guard_server = 2131821861;
        public static final int ding_guard_server_port = 2131821862;
        public static final int ding_guard_server_test = 2131821863;
        public static final int ding_router_enable_local_default = 2131821901;
        /**
         * Three consecutive ids from 2131821935 to 2131821937. The next field starts at
         * 2131821939, so 2131821938 has no field in this class.
         */
        public static final int dinggov_dingguard_nationsky_device_removed = 2131821935;
        public static final int dinggov_dingguard_nationsky_keep_information_confidential = 2131821936;
        public static final int dinggov_dingguard_nationsky_zwdd_root_violation = 2131821937;
        /**
         * Start of a gap-free run of 53 ids, from 2131821939 down to
         * dinggov_icon_warning_circle_fill at 2131821991 (2131821991 − 2131821939 + 1 = 53).
         */
        public static final int dinggov_icon_add = 2131821939;
        public static final int dinggov_icon_addperson = 2131821940;
        public static final int dinggov_icon_addresslist = 2131821941;
        public static final int dinggov_icon_arrow_down_flat = 2131821942;
        public static final int dinggov_icon_arrow_up_flat = 2131821943;
        public static final int dinggov_icon_attachment = 2131821944;
        public static final int dinggov_icon_cell = 2131821945;
        public static final int dinggov_icon_cell_fill = 2131821946;
        public static final int dinggov_icon_chat_group = 2131821947;
        public static final int dinggov_icon_check = 2131821948;
        public static final int dinggov_icon_check_circle_fill = 2131821949;
        public static final int dinggov_icon_check_custom = 2131821950;
        public static final int dinggov_icon_clear = 2131821951;
        public static final int dinggov_icon_clock = 2131821952;
        public static final int dinggov_icon_close = 2131821953;
        public static final int dinggov_icon_contact = 2131821954;
        public static final int dinggov_icon_contact_active = 2131821955;
        public static final int dinggov_icon_contact_normal = 2131821956;
        public static final int dinggov_icon_cross_org = 2131821957;
        public static final int dinggov_icon_ding = 2131821958;
        public static final int dinggov_icon_earth = 2131821959;
        public static final int dinggov_icon_edit = 2131821960;
        public static final int dinggov_icon_eye = 2131821961;
        public static final int dinggov_icon_eye_close = 2131821962;
        public static final int dinggov_icon_home_active = 2131821963;
        public static final int dinggov_icon_home_normal = 2131821964;
        public static final int dinggov_icon_info_circle = 2131821965;
        public static final int dinggov_icon_left = 2131821966;
        public static final int dinggov_icon_location = 2131821967;
        public static final int dinggov_icon_lock = 2131821968;
        public static final int dinggov_icon_message = 2131821969;
        public static final int dinggov_icon_message_active = 2131821970;
        public static final int dinggov_icon_message_normal = 2131821971;
        public static final int dinggov_icon_mine_active = 2131821972;
        public static final int dinggov_icon_mine_normal = 2131821973;
        public static final int dinggov_icon_more = 2131821974;
        public static final int dinggov_icon_next_arrow = 2131821975;
        public static final int dinggov_icon_notification = 2131821976;
        public static final int dinggov_icon_org = 2131821977;
        public static final int dinggov_icon_org_fill = 2131821978;
        public static final int dinggov_icon_pause_fill = 2131821979;
        public static final int dinggov_icon_phone = 2131821980;
        public static final int dinggov_icon_phone_fill = 2131821981;
        public static final int dinggov_icon_phone_right_fill = 2131821982;
        public static final int dinggov_icon_play_fill = 2131821983;
        public static final int dinggov_icon_remove = 2131821984;
        public static final int dinggov_icon_right_angle = 2131821985;
        public static final int dinggov_icon_setting = 2131821986;
        public static final int dinggov_icon_signal = 2131821987;
        public static final int dinggov_icon_todo_active = 2131821988;
        public static final int dinggov_icon_todo_normal = 2131821989;
        public static final int dinggov_icon_up_arrow = 2131821990;
        /**
         * Last id in the icon run, 2131821991. The three blank finals that follow take 2131821992
         * through 2131821994 in the static block, so the sequence stays unbroken even though their
         * values are not written here.
         */
        public static final int dinggov_icon_warning_circle_fill = 2131821991;
        /**
         * Blank finals, like ding_guard_enable. They are only usable at runtime, after
         * StringResources has been initialized, and not in constant expressions such as case
         * labels.
         */
        public static final int dingguard_mdm_cancel;
        public static final int dingguard_mdm_sure;
        public static final int dingguard_mdm_tip;
        /**
         * Resumes at 2131822022, a jump of 28 from the 2131821994 assigned to dingguard_mdm_tip.
         * The order of the names still matches the order of the values.
         */
        public static final int dlg_btn_cancel = 2131822022;
        public static final int dlg_msg_wait = 2131822023;
        /**
         * Another jump, from 2131822023 to 2131824183. The ids from here through ensure at
         * 2131824209 are sparse, for example 2131824183 followed by 2131824204.
         */
        public static final int emm_client_sdk_key = 2131824183;
        public static final int encrypt_util_cancel = 2131824204;
        public static final int encrypt_util_root_tip = 2131824205;
        public static final int encrypt_util_root_tip_toast = 2131824206;
        public static final int encrypt_util_sure = 2131824207;
        public static final int ensure = 2131824209;
        /**
         * Single id at 2131826657, well below the next run, which starts at 2131826919.
         */
        public static final int mdm_upgrad_tip_error = 2131826657;
        /**
         * Names with an uppercase letter after the prefix come first because of ASCII order. 'C',
         * 'D', 'M' and 'P' sort below every lowercase letter, so Contacts,
         * DeviceManagerDisable_Notification_Msg, Messages and Phone take 2131826919 to 2131826922,
         * ahead of activation_success_dialog_btn_ok at 2131826923.
         */
        public static final int nationsky_Contacts = 2131826919;
        public static final int nationsky_DeviceManagerDisable_Notification_Msg = 2131826920;
        public static final int nationsky_Messages = 2131826921;
        public static final int nationsky_Phone = 2131826922;
        /**
         * Run continues one by one. By line count, the entry 131 lines below this one
         * (lock_password_invalid) holds 2131826919 + 131 = 2131827050, and the value in the code
         * confirms this.
         */
        public static final int nationsky_activation_success_dialog_btn_ok = 2131826923;
        public static final int nationsky_active_device_admin_tip = 2131826924;
        public static final int nationsky_active_device_tip_title = 2131826925;
        public static final int nationsky_active_vpn_state_default = 2131826926;
        public static final int nationsky_active_vpn_state_key = 2131826927;
        public static final int nationsky_admin_receiver_status = 2131826928;
        public static final int nationsky_admin_receiver_status_disable_warning = 2131826929;
        public static final int nationsky_admin_receiver_status_disabled = 2131826930;
        public static final int nationsky_admin_receiver_status_enabled = 2131826931;
        public static final int nationsky_admin_receiver_status_pw_changed = 2131826932;
        public static final int nationsky_admin_receiver_status_pw_failed = 2131826933;
        public static final int nationsky_admin_receiver_status_pw_succeeded = 2131826934;
        public static final int nationsky_allow_sms_profile_note = 2131826935;
        public static final int nationsky_alt_input_method_select = 2131826936;
        public static final int nationsky_apk_package_illegal = 2131826937;
        public static final int nationsky_app_demotion_upload_server_url = 2131826938;
        public static final int nationsky_app_download_app_exception = 2131826939;
        public static final int nationsky_app_download_error = 2131826940;
        public static final int nationsky_app_download_error_connect_time_out = 2131826941;
        public static final int nationsky_app_error_desc = 2131826942;
        public static final int nationsky_app_filter_class_common = 2131826943;
        public static final int nationsky_app_filter_class_enterprise = 2131826944;
        public static final int nationsky_app_lock_view_tip = 2131826945;
        public static final int nationsky_app_lock_view_tip2 = 2131826946;
        public static final int nationsky_app_mediaserver = 2131826947;
        public static final int nationsky_app_name = 2131826948;
        public static final int nationsky_app_nobody = 2131826949;
        public static final int nationsky_app_open_error = 2131826950;
        public static final int nationsky_app_open_error_disabled = 2131826951;
        public static final int nationsky_app_open_in_knox = 2131826952;
        public static final int nationsky_app_open_on_launcher = 2131826953;
        public static final int nationsky_app_opening_hud = 2131826954;
        public static final int nationsky_app_root = 2131826955;
        public static final int nationsky_app_sync_install_error2 = 2131826956;
        public static final int nationsky_app_sync_install_net_error = 2131826957;
        public static final int nationsky_app_sync_uninstall_error2 = 2131826958;
        public static final int nationsky_app_sync_uninstall_net_error = 2131826959;
        public static final int nationsky_app_title = 2131826960;
        public static final int nationsky_auto_register_tips = 2131826961;
        public static final int nationsky_bnt_i_know = 2131826962;
        public static final int nationsky_btn_active = 2131826963;
        public static final int nationsky_btn_back = 2131826964;
        public static final int nationsky_btn_cancel = 2131826965;
        public static final int nationsky_btn_continue = 2131826966;
        public static final int nationsky_btn_ok = 2131826967;
        public static final int nationsky_btn_uninstall = 2131826968;
        public static final int nationsky_camera_info_back = 2131826969;
        public static final int nationsky_camera_info_can_not_get = 2131826970;
        public static final int nationsky_camera_info_front = 2131826971;
        public static final int nationsky_camera_info_none = 2131826972;
        public static final int nationsky_camera_info_pixel = 2131826973;
        public static final int nationsky_camera_info_unknown = 2131826974;
        public static final int nationsky_can_not_open_activity = 2131826975;
        public static final int nationsky_cancel = 2131826976;
        public static final int nationsky_cancel_activate_failed = 2131826977;
        public static final int nationsky_cancel_activate_success = 2131826978;
        public static final int nationsky_cancel_lock_failed = 2131826979;
        public static final int nationsky_change_network_kill_toast = 2131826980;
        public static final int nationsky_chat_record_upload_server_url = 2131826981;
        public static final int nationsky_check_license_content = 2131826982;
        public static final int nationsky_check_license_title = 2131826983;
        public static final int nationsky_china_mobile = 2131826984;
        public static final int nationsky_china_telecom = 2131826985;
        public static final int nationsky_china_unicom = 2131826986;
        public static final int nationsky_close_airplan_mode = 2131826987;
        public static final int nationsky_common_app = 2131826988;
        public static final int nationsky_connected = 2131826989;
        public static final int nationsky_connecting = 2131826990;
        public static final int nationsky_contact_administrator_help = 2131826991;
        public static final int nationsky_count_down_info = 2131826992;
        public static final int nationsky_count_lock_down = 2131826993;
        public static final int nationsky_create_shortcut_complete = 2131826994;
        public static final int nationsky_crypto_raw_key = 2131826995;
        public static final int nationsky_data_share_block_toast = 2131826996;
        public static final int nationsky_device_contact_upload_server_url = 2131826997;
        public static final int nationsky_device_out_of_contact = 2131826998;
        public static final int nationsky_device_owner_label = 2131826999;
        public static final int nationsky_device_owner_set_failure = 2131827000;
        public static final int nationsky_device_owner_set_success = 2131827001;
        public static final int nationsky_dialog_app_tip_content = 2131827002;
        public static final int nationsky_dialog_app_tip_ok = 2131827003;
        public static final int nationsky_dialog_app_tip_title = 2131827004;
        public static final int nationsky_dialog_title_tip = 2131827005;
        public static final int nationsky_dig_register_error_title = 2131827006;
        public static final int nationsky_dig_register_sys_error = 2131827007;
        public static final int nationsky_direct_cancel = 2131827008;
        public static final int nationsky_disable_startup_app = 2131827009;
        public static final int nationsky_downloadFile_url_normal = 2131827010;
        public static final int nationsky_duty_disable_note = 2131827011;
        public static final int nationsky_emm_admin_notify = 2131827012;
        public static final int nationsky_enable_system_apps_by_package_name_success_msg = 2131827013;
        public static final int nationsky_enable_system_apps_title = 2131827014;
        public static final int nationsky_enable_use_note = 2131827015;
        public static final int nationsky_enable_use_qq_nearby = 2131827016;
        public static final int nationsky_enable_use_wechat_bottle = 2131827017;
        public static final int nationsky_enable_use_wechat_nearby = 2131827018;
        public static final int nationsky_enable_use_wechat_shake = 2131827019;
        public static final int nationsky_encrypt_server_url = 2131827020;
        public static final int nationsky_enterprise_app = 2131827021;
        public static final int nationsky_err_duplicated_profile_name = 2131827022;
        public static final int nationsky_err_empty_name = 2131827023;
        public static final int nationsky_err_empty_secret = 2131827024;
        public static final int nationsky_err_exp_failed = 2131827025;
        public static final int nationsky_err_exp_write_storage_failed = 2131827026;
        public static final int nationsky_err_imp_failed = 2131827027;
        public static final int nationsky_err_imp_nodata = 2131827028;
        public static final int nationsky_err_no_active_vpn = 2131827029;
        public static final int nationsky_err_no_writable_storage = 2131827030;
        public static final int nationsky_error_invalid_pincode = 2131827031;
        public static final int nationsky_exp_dir = 2131827032;
        public static final int nationsky_expiration_status_future = 2131827033;
        public static final int nationsky_expiration_status_past = 2131827034;
        public static final int nationsky_file_upload_server_url_normal = 2131827035;
        public static final int nationsky_forbidden_switch = 2131827036;
        public static final int nationsky_geoFence_in_tips = 2131827037;
        public static final int nationsky_geoFence_out_tips = 2131827038;
        public static final int nationsky_guide_accessibility_click_add_apps_prompt = 2131827039;
        public static final int nationsky_guide_accessibility_click_no_watching_apps = 2131827040;
        public static final int nationsky_guide_accessibility_click_nqsky_uem_prompt = 2131827041;
        public static final int nationsky_guide_accessibility_open_usageSate = 2131827042;
        public static final int nationsky_guide_accessibility_vivo_open_auto_start = 2131827043;
        public static final int nationsky_hot_spot_disconnect_prompt = 2131827044;
        public static final int nationsky_init_device_tip = 2131827045;
        public static final int nationsky_international_next = 2131827046;
        public static final int nationsky_invalid_time_tips = 2131827047;
        public static final int nationsky_key_word_upload_server_url = 2131827048;
        public static final int nationsky_lock_password_hint = 2131827049;
        /**
         * Ends a gap-free run at 2131827050. The next field jumps to 2131827052, so no field holds
         * 2131827051. A loop that assumes consecutive ids across this point would hit a value no
         * constant names.
         */
        public static final int nationsky_lock_password_invalid = 2131827050;
        /**
         * Starts the last long run at 2131827052. It goes up by one through
         * wifi_download_tip_title at 2131827197, which is 146 entries (2131827197 − 2131827052 +
         * 1).
         */
        public static final int nationsky_log_upload_server_url_normal = 2131827052;
        public static final int nationsky_logout_account = 2131827053;
        public static final int nationsky_lost_alert = 2131827054;
        public static final int nationsky_mam_server_url = 2131827055;
        public static final int nationsky_mdm_updating_url_empty = 2131827056;
        public static final int nationsky_mixFence_in_tips = 2131827057;
        public static final int nationsky_mixFence_out_tips = 2131827058;
        public static final int nationsky_need_mdm_admin = 2131827059;
        public static final int nationsky_no_disabled_system_apps = 2131827060;
        public static final int nationsky_notconnected = 2131827061;
        public static final int nationsky_notification_enable_tips = 2131827062;
        public static final int nationsky_notify_touchdown_config_content = 2131827063;
        public static final int nationsky_notify_touchdown_config_titile = 2131827064;
        public static final int nationsky_open_location_service = 2131827065;
        public static final int nationsky_operation_cancelled = 2131827066;
        public static final int nationsky_page_loading = 2131827067;
        public static final int nationsky_permission_cancel = 2131827068;
        public static final int nationsky_permission_message_permission_failed = 2131827069;
        public static final int nationsky_permission_message_permission_rationale = 2131827070;
        public static final int nationsky_permission_resume = 2131827071;
        public static final int nationsky_permission_setting = 2131827072;
        public static final int nationsky_permission_title_permission_failed = 2131827073;
        public static final int nationsky_permission_title_permission_rationale = 2131827074;
        public static final int nationsky_picture_upload_server_url_normal = 2131827075;
        public static final int nationsky_policy_screenshot_disabled_by_admin = 2131827076;
        public static final int nationsky_pref_crash_conn_broken_key = 2131827077;
        public static final int nationsky_pref_crash_conn_broken_threshold_key = 2131827078;
        public static final int nationsky_pref_crash_report_enabled_key = 2131827079;
        public static final int nationsky_profile_owner_provisioning = 2131827080;
        public static final int nationsky_profile_owner_provisioning_failed = 2131827081;
        public static final int nationsky_prompt_camera = 2131827082;
        public static final int nationsky_prompt_choose_autostartup = 2131827083;
        public static final int nationsky_prompt_close_autoupdate = 2131827084;
        public static final int nationsky_prompt_location = 2131827085;
        public static final int nationsky_provisioning_not_supported = 2131827086;
        public static final int nationsky_pub_post_upload_server_url = 2131827087;
        public static final int nationsky_push_tip_new_msg = 2131827088;
        public static final int nationsky_query_user_profile = 2131827089;
        public static final int nationsky_region_life = 2131827090;
        public static final int nationsky_region_safe = 2131827091;
        public static final int nationsky_register_error_no_password = 2131827092;
        public static final int nationsky_register_tip_device_no_match_error = 2131827093;
        public static final int nationsky_register_tip_device_root_not_allowed = 2131827094;
        public static final int nationsky_register_tip_uid_get_beyond = 2131827095;
        public static final int nationsky_register_tip_user_lock = 2131827096;
        public static final int nationsky_register_tip_user_paused_error = 2131827097;
        public static final int nationsky_reply_phone_num = 2131827098;
        public static final int nationsky_reply_to_server = 2131827099;
        public static final int nationsky_reply_user_name = 2131827100;
        public static final int nationsky_request_packageInstalls_tip = 2131827101;
        public static final int nationsky_reset_loginpwd_show_wrong = 2131827102;
        public static final int nationsky_rest_api_url_activate = 2131827103;
        public static final int nationsky_rest_api_url_pull_incremental_policy = 2131827104;
        public static final int nationsky_restart_app = 2131827105;
        public static final int nationsky_restart_loading = 2131827106;
        public static final int nationsky_restrictWifi = 2131827107;
        public static final int nationsky_safe_launcher_app_name = 2131827108;
        public static final int nationsky_screen_short_upload_server_url = 2131827109;
        public static final int nationsky_seccom_sdk_init_fail = 2131827110;
        public static final int nationsky_select_default_launcher = 2131827111;
        public static final int nationsky_service_label_alarm = 2131827112;
        public static final int nationsky_service_label_app_download = 2131827113;
        public static final int nationsky_service_label_app_status_sync = 2131827114;
        public static final int nationsky_service_label_knox = 2131827115;
        public static final int nationsky_service_label_mdm = 2131827116;
        public static final int nationsky_service_label_pn = 2131827117;
        public static final int nationsky_service_label_push_exe = 2131827118;
        public static final int nationsky_set_default_launcher_setting = 2131827119;
        public static final int nationsky_set_sms_permission = 2131827120;
        public static final int nationsky_set_up_device_owner = 2131827121;
        public static final int nationsky_set_up_managed_profile = 2131827122;
        public static final int nationsky_set_up_management_header = 2131827123;
        public static final int nationsky_setting_help_web_url = 2131827124;
        public static final int nationsky_setting_license_web_url = 2131827125;
        public static final int nationsky_setting_support_web_url = 2131827126;
        public static final int nationsky_setting_update_server_url = 2131827127;
        public static final int nationsky_setup_management_message = 2131827128;
        public static final int nationsky_shortcut_set_failure = 2131827129;
        public static final int nationsky_sms_app_name = 2131827130;
        public static final int nationsky_space_app_start_times_upload_server_url = 2131827131;
        public static final int nationsky_space_crash_file_upload_server_url = 2131827132;
        public static final int nationsky_start_localvpn_service_tips = 2131827133;
        public static final int nationsky_switch_failed_note = 2131827134;
        public static final int nationsky_switching_to = 2131827135;
        /**
         * Ids only. The characters these resources produce are not stored in this class.
         */
        public static final int nationsky_symbol_colon = 2131827136;
        public static final int nationsky_symbol_dot = 2131827137;
        public static final int nationsky_timeFence_in_tips = 2131827138;
        public static final int nationsky_timeFence_out_tips = 2131827139;
        public static final int nationsky_tip_new_msg = 2131827140;
        public static final int nationsky_tips_error_service_expire = 2131827141;
        public static final int nationsky_tips_error_service_lock = 2131827142;
        public static final int nationsky_tips_error_service_out_num = 2131827143;
        public static final int nationsky_to_registe_alert = 2131827144;
        public static final int nationsky_toast_mam_disabled = 2131827145;
        public static final int nationsky_toast_mam_enabled = 2131827146;
        public static final int nationsky_uem_container_app_is_existing = 2131827147;
        public static final int nationsky_uninstall_app_tips = 2131827148;
        public static final int nationsky_uninstall_installedapp = 2131827149;
        public static final int nationsky_uninstall_tv_password_hint = 2131827150;
        public static final int nationsky_unknow_shortcut_set_failure = 2131827151;
        public static final int nationsky_update_app_dialog = 2131827152;
        public static final int nationsky_update_app_uninstall_dialog = 2131827153;
        public static final int nationsky_update_check_dialog_content = 2131827154;
        public static final int nationsky_update_check_dialog_title = 2131827155;
        public static final int nationsky_update_check_result_content = 2131827156;
        public static final int nationsky_update_check_result_content_error = 2131827157;
        public static final int nationsky_update_check_result_content_network_error = 2131827158;
        public static final int nationsky_update_check_result_content_no_new = 2131827159;
        public static final int nationsky_update_check_result_has_new = 2131827160;
        public static final int nationsky_update_check_result_title = 2131827161;
        public static final int nationsky_update_server_url = 2131827162;
        public static final int nationsky_uploadFile_url_normal = 2131827163;
        public static final int nationsky_usage_stats_hit = 2131827164;
        public static final int nationsky_usage_stats_hit_open = 2131827165;
        public static final int nationsky_usage_stats_open_toast = 2131827166;
        public static final int nationsky_user_action_upload_server_url = 2131827167;
        public static final int nationsky_user_server_url = 2131827168;
        public static final int nationsky_user_sign_success = 2131827169;
        public static final int nationsky_uu_keyword_toast = 2131827170;
        public static final int nationsky_violation_shutdown = 2131827171;
        public static final int nationsky_violation_tip = 2131827172;
        public static final int nationsky_vivo_enable_start_bg_activity = 2131827173;
        public static final int nationsky_vpn_connect_error = 2131827174;
        public static final int nationsky_vpn_connect_timeout = 2131827175;
        public static final int nationsky_vpn_connecting = 2131827176;
        public static final int nationsky_vpn_disconnect_error = 2131827177;
        public static final int nationsky_vpn_have_connect = 2131827178;
        public static final int nationsky_vpn_l2tp = 2131827179;
        public static final int nationsky_vpn_l2tp_info = 2131827180;
        public static final int nationsky_vpn_l2tp_psk = 2131827181;
        public static final int nationsky_vpn_l2tp_psk_info = 2131827182;
        public static final int nationsky_vpn_list_empty = 2131827183;
        public static final int nationsky_vpn_list_title = 2131827184;
        public static final int nationsky_vpn_pptp = 2131827185;
        public static final int nationsky_vpn_pptp_info = 2131827186;
        public static final int nationsky_vpn_pwd_dialog_action_cancel = 2131827187;
        public static final int nationsky_vpn_pwd_dialog_action_ok = 2131827188;
        public static final int nationsky_vpn_pwd_dialog_input_prompt = 2131827189;
        public static final int nationsky_vpn_pwd_dialog_title = 2131827190;
        public static final int nationsky_vpn_pwd_error_prompt = 2131827191;
        public static final int nationsky_web_access_policy = 2131827192;
        public static final int nationsky_web_key_word_upload_server_url = 2131827193;
        public static final int nationsky_web_tip_error = 2131827194;
        public static final int nationsky_wechat_group_chat = 2131827195;
        public static final int nationsky_wifi_download_tip_content = 2131827196;
        /**
         * Highest id of the long run, 2131827197. The next field jumps to 2131827327.
         */
        public static final int nationsky_wifi_download_tip_title = 2131827197;
        /**
         * Two consecutive ids, 2131827327 and 2131827328. Single scattered ids follow up to
         * 2131827812.
         */
        public static final int nq_app_name = 2131827327;
        public static final int nq_set_default_launcher_setting = 2131827328;
        public static final int sandbox_sdk_authorization_code = 2131827610;
        public static final int search_menu_title = 2131827672;
        public static final int status_bar_notification_info_overflow = 2131827812;
        /**
         * Three consecutive ids, 2131827858 through 2131827860.
         */
        public static final int support_load_more_completed_str = 2131827858;
        public static final int support_load_more_fail_str = 2131827859;
        public static final int support_load_more_str = 2131827860;
        /**
         * Final run, 2131829370 through 2131829373. unit_mega_byte is the largest string id in the
         * class.
         */
        public static final int unit_byte = 2131829370;
        public static final int unit_gibi_byte = 2131829371;
        public static final int unit_kilo_byte = 2131829372;
        public static final int unit_mega_byte = 2131829373;

        static {
            ding_guard_enable = 2131821860;
            dingguard_mdm_cancel = 2131821992;
            dingguard_mdm_sure = 2131821993;
            dingguard_mdm_tip = 2131821994;
        }

        /**
         * Keeps the holder from being instantiated. All of its members are static.
         */
        private StringResources() {
        }
    }

    // Array identifiers, in a range separate from the string ids. The largest array id,
    // 2130903115, is below the smallest string id, 2131820580, so the two groups share no value in
    // this class.
    public static final class ArrayResources {
        /**
         * First array id, 2130903092. The following fields rise by one to 2130903105 at
         * nationsky_regular_scans_value, 14 ids in all (2130903105 − 2130903092 + 1).
         */
        public static final int nationsky_adjust_aswitch_value = 2130903092;
        public static final int nationsky_byteUnits = 2130903093;
        public static final int nationsky_byteValues = 2130903094;
        public static final int nationsky_counterTypes = 2130903095;
        public static final int nationsky_counterTypesPos = 2130903096;
        public static final int nationsky_crash_conn_broken_threshold_values = 2130903097;
        public static final int nationsky_crash_conn_broken_thresholds = 2130903098;
        public static final int nationsky_day_31 = 2130903099;
        public static final int nationsky_digits = 2130903100;
        public static final int nationsky_entries_list_preference = 2130903101;
        public static final int nationsky_keepalive_period = 2130903102;
        public static final int nationsky_keepalive_period_values = 2130903103;
        public static final int nationsky_regular_meter_value = 2130903104;
        public static final int nationsky_regular_scans_value = 2130903105;
        /**
         * Blank final, assigned 2130903115 in the static block below. This is 10 above the
         * previous field's 2130903105, so this id does not continue the run. Because there is no
         * initializer, this field cannot be inlined or used as a case label, and reading it
         * triggers ArrayResources initialization.
         */
        public static final int taurus_scheme_white_list;

        static {
            taurus_scheme_white_list = 2130903115;
        }

        /**
         * Keeps the array holder from being instantiated, the same as the other two holder
         * classes.
         */
        private ArrayResources() {
        }
    }
}
