/*
 * Gives meeting module code resource ids as static constants without compiling against that
 * resource class. Each nested class fills its fields at class initialisation through ResIds.of,
 * which reflects once per field and yields 0 for a name the app lacks. The nested class names
 * choose the group for the reader, but the type string passed in each call is what decides the
 * lookup.
 */
package unnamed;

/** Resources of the meeting module: each field is the app R's id of that name (see ResIds). */
public final class R2 {
    /**
     * Holder only; neither it nor its nested classes are instantiated.
     */
    private R2() {
    }

    /**
     * Despite its name, every field here is looked up under type "string", exactly like the fields
     * of the string class below.
     */
    public static final class ActiveResource {
        private ActiveResource() {
        }

        /**
         * Resolved the first time ActiveResource is touched; a missing name leaves 0 here, and 0
         * is not a valid Android resource id.
         */
        public static final int av_already_in_calling = ResIds.of("string", "av_already_in_calling");

        public static final int av_call_ongoing = ResIds.of("string", "av_call_ongoing");

        public static final int avmeeting_already_in_meeting = ResIds.of("string", "avmeeting_already_in_meeting");

        public static final int avmeeting_open_pre_join_feature = ResIds.of("string", "avmeeting_open_pre_join_feature");

        public static final int avmeeting_title = ResIds.of("string", "avmeeting_title");

        public static final int avmeeting_video_ongoing = ResIds.of("string", "avmeeting_video_ongoing");
    }

    /**
     * View ids, looked up under type "id"; settingItem1 to settingItem6 are six separate names,
     * each resolved on its own.
     */
    public static final class id {
        private id() {
        }

        public static final int empty_view = ResIds.of("id", "empty_view");

        public static final int live_approve = ResIds.of("id", "live_approve");

        public static final int live_link = ResIds.of("id", "live_link");

        public static final int live_range = ResIds.of("id", "live_range");

        public static final int live_see_range = ResIds.of("id", "live_see_range");

        public static final int settingItem1 = ResIds.of("id", "settingItem1");

        public static final int settingItem2 = ResIds.of("id", "settingItem2");

        public static final int settingItem3 = ResIds.of("id", "settingItem3");

        public static final int settingItem4 = ResIds.of("id", "settingItem4");

        public static final int settingItem5 = ResIds.of("id", "settingItem5");

        public static final int settingItem6 = ResIds.of("id", "settingItem6");

        public static final int shareMeetingLiveUrl = ResIds.of("id", "shareMeetingLiveUrl");
    }

    /**
     * Single layout id, resolved under type "layout".
     */
    public static final class layout {
        private layout() {
        }

        public static final int avmeeting_fragment_operate = ResIds.of("layout", "avmeeting_fragment_operate");
    }

    /**
     * String ids of live approval, live card, live sharing and audio tips.
     */
    public static final class string {
        private string() {
        }

        public static final int avmeeting_live_approve_agree = ResIds.of("string", "avmeeting_live_approve_agree");

        public static final int avmeeting_live_approve_reject = ResIds.of("string", "avmeeting_live_approve_reject");

        public static final int avmeeting_live_card_content = ResIds.of("string", "avmeeting_live_card_content");

        public static final int avmeeting_live_card_title = ResIds.of("string", "avmeeting_live_card_title");

        public static final int avmeeting_live_share_success = ResIds.of("string", "avmeeting_live_share_success");

        public static final int avmeeting_tip_close_you_audio = ResIds.of("string", "avmeeting_tip_close_you_audio");

        public static final int avmeeting_tip_open_you_audio = ResIds.of("string", "avmeeting_tip_open_you_audio");
    }
}
