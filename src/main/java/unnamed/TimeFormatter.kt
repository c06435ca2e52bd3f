package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Message time texts. */
object TimeFormatter {
    /** "yyyy-MM-dd HH:mm" with the date, "HH:mm" without. */
    @JvmStatic
    fun formatTime(timeMillis: Long, withDate: Boolean): String =
        SimpleDateFormat(if (withDate) "yyyy-MM-dd HH:mm" else "HH:mm", Locale.getDefault()).format(Date(timeMillis))
}
