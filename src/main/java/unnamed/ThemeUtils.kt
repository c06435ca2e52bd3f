package unnamed

/** The chat's current skin: the tail link's background and text colour. */
object ThemeUtils {
    @JvmStatic
    fun getBgResId(): Int = R.drawable.chat_msg_tail_bg

    @JvmStatic
    fun getTextColor(): Int = AppContextHolder.getContext().getColor(R.color.ui_common_link_color)
}
