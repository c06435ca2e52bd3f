package unnamed;

/** String ids of the IM screens: each field is the app R's id of that name (see ResIds). */
public final class StringIds {
    private StringIds() {
    }

    public static final int dt_at_role = ResIds.of("string", "dt_at_role");

    public static final int dt_im_at_status_optimize_tips_v2 = ResIds.of("string", "dt_im_at_status_optimize_tips_v2");

    public static final int dt_im_share_link = ResIds.of("string", "dt_im_share_link");

    public static final int dt_im_start_recognise_link = ResIds.of("string", "dt_im_start_recognise_link");

    public static final int icon_message_read = ResIds.of("string", "icon_message_read");

    public static final int icon_message_unread = ResIds.of("string", "icon_message_unread");

    public static final int im_conversation_gb_encryption_tips = ResIds.of("string", "im_conversation_gb_encryption_tips");
}
