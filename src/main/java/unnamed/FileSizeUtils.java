/*
 * Formats a byte count as text in steps of 1024.
 */
package unnamed;

import java.util.Locale;

/** Human-readable file sizes. */
public class FileSizeUtils {
    /** 512 → "512B", 2048 → "2.0KB", then MB and GB with one decimal. */
    public static String formatFileSize(Long size) {
        if (size == null || size < 0) {
            return "";
        }
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size;
        int unit = -1;
        // Stops at GB: 1572864 gives 1.5 and "1.5MB", while five terabytes give "5120.0GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
