/*
 * Gives cloud documents code resource ids as static constants. Every field is filled at class
 * initialisation by ResIds.of, one reflective lookup per field, and a name the app lacks leaves 0.
 * The nested class names group the ids for readers; the type string in each call is what picks the
 * resource group. Only the ids live here; values are read by whoever uses them.
 */
package unnamed;

/** Resources of the cloud documents module: each field is the app R's id of that name (see ResIds). */
public final class Resources2 {
    /**
     * Holder only; not instantiated.
     */
    private Resources2() {
    }

    /**
     * Ids of bool resources; reading their true or false values is left to the caller.
     */
    public static final class bool {
        private bool() {
        }

        /**
         * A missing bool name yields 0, which Resources.getBoolean cannot resolve.
         */
        public static final int cdocument_doc_download_enable_default = ResIds.of("bool", "cdocument_doc_download_enable_default");

        public static final int cdocument_online_edit_feature_enable_default = ResIds.of("bool", "cdocument_online_edit_feature_enable_default");

        public static final int cdocument_online_preview_enable_default = ResIds.of("bool", "cdocument_online_preview_enable_default");

        public static final int cdocument_pic_download_enable_default = ResIds.of("bool", "cdocument_pic_download_enable_default");

        public static final int cdocument_video_download_enable_default = ResIds.of("bool", "cdocument_video_download_enable_default");
    }

    /**
     * The single view id of this module, resolved under type "id".
     */
    public static final class id {
        private id() {
        }

        public static final int local_preview_btn = ResIds.of("id", "local_preview_btn");
    }

    /**
     * Ids of string resources: menu labels, tips, names and icon glyphs.
     */
    public static final class string {
        private string() {
        }

        public static final int cdocument_cancel = ResIds.of("string", "cdocument_cancel");

        public static final int cdocument_download = ResIds.of("string", "cdocument_download");

        public static final int cdocument_forward = ResIds.of("string", "cdocument_forward");

        public static final int cdocument_history_version = ResIds.of("string", "cdocument_history_version");

        public static final int cdocument_menu_download_tip = ResIds.of("string", "cdocument_menu_download_tip");

        public static final int cdocument_online_annotate = ResIds.of("string", "cdocument_online_annotate");

        public static final int cdocument_online_edit = ResIds.of("string", "cdocument_online_edit");

        /**
         * Each name here is resolved independently; one missing name leaves only its own field 0.
         */
        public static final int cdocument_open_app_not_found = ResIds.of("string", "cdocument_open_app_not_found");

        public static final int cdocument_open_with_third_app = ResIds.of("string", "cdocument_open_with_third_app");

        public static final int cdocument_save_to_disk = ResIds.of("string", "cdocument_save_to_disk");

        public static final int cdocument_share = ResIds.of("string", "cdocument_share");

        public static final int cspace_name = ResIds.of("string", "cspace_name");

        public static final int disable_disk = ResIds.of("string", "disable_disk");

        /**
         * The taurus_v2_icon names are icon glyphs kept as strings, in the same way Res.Drawable2
         * keeps its glyph ids under R.string.
         */
        public static final int taurus_v2_icon_close_line = ResIds.of("string", "taurus_v2_icon_close_line");

        public static final int taurus_v2_icon_cloudadd_line = ResIds.of("string", "taurus_v2_icon_cloudadd_line");

        public static final int taurus_v2_icon_download_line = ResIds.of("string", "taurus_v2_icon_download_line");

        public static final int taurus_v2_icon_edit_line = ResIds.of("string", "taurus_v2_icon_edit_line");

        public static final int taurus_v2_icon_forward_line = ResIds.of("string", "taurus_v2_icon_forward_line");

        public static final int taurus_v2_icon_fullscreen_line = ResIds.of("string", "taurus_v2_icon_fullscreen_line");

        /**
         * Last field; like the rest it is fixed once initialised and never looked up again.
         */
        public static final int taurus_v2_icon_notehistory_line = ResIds.of("string", "taurus_v2_icon_notehistory_line");
    }
}
