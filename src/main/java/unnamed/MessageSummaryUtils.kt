/*
 * Maps a numeric content type to a string resource and reads that resource through the app
 * context. Any type not listed gets the unknown tip.
 */
package unnamed

/** The bracketed kind a message shows in summaries ("[File]" ...), by content type. */
object MessageSummaryUtils {
    @JvmStatic
    fun typeSummary(type: Int): String {
        val res = when (type) {
            2 -> AppResources.Str.lst_msg_tip_pic
            104 -> AppResources.Str.lst_msg_tip_gis
            102 -> AppResources.Str.lst_msg_tip_share
            // These three type codes share the file tip.
            6000, 6003, 6008 -> AppResources.Str.lst_msg_tip_file
            6002 -> AppResources.Str.lst_msg_tip_folder
            6004 -> AppResources.Str.lst_msg_tip_file_update
            6005 -> AppResources.Str.dt_attachment_type_chat_record
            2950 -> AppResources.Str.lst_msg_tip_card
            else -> AppResources.Str.lst_msg_tip_unknown
        }
        // The text is looked up again on each call, in the context's current language.
        return AppContextHolder.getContext().getString(res)
    }
}
