package unnamed

import java.util.Locale

/** A byte count as short text: B, KB, MB or GB with one decimal. */
object SizeFormatter {
    @JvmStatic
    fun format(size: Long): String {
        if (size < 1024) return "${size}B"
        val units = arrayOf("KB", "MB", "GB")
        var value = size / 1024.0
        var i = 0
        while (value >= 1024 && i < units.size - 1) {
            value /= 1024
            i++
        }
        return String.format(Locale.US, "%.1f%s", value, units[i])
    }
}
