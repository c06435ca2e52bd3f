package unnamed

import android.content.Context

/** To-do switches, kept in the "todo_config" preferences. */
object TodoUtils {
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        AppContextHolder.getContext().getSharedPreferences("todo_config", Context.MODE_PRIVATE)
            .getBoolean(key, defaultValue)

    @JvmStatic
    fun getString(resId: Int): String = AppContextHolder.getContext().getString(resId)

    @JvmStatic
    fun loadAvatar(view: com.alibaba.dinggov.ui.widget.avatar.TaurusAvatarImageView, name: String?, url: String?) {
        view.showAvatar(name, url)
    }

    /** The same switch as [getBoolean]. */
    @JvmStatic
    fun getBooleanConfig(key: String, defaultValue: Boolean): Boolean = getBoolean(key, defaultValue)

    /** The drive space that holds to-do attachments ("" until the to-do module stores it). */
    @JvmStatic
    fun getScheduleSpaceId(): String =
        AppContextHolder.getContext().getSharedPreferences("todo_config", Context.MODE_PRIVATE)
            .getString("schedule_space_id", "") ?: ""
}
