package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats of the to-do pages. */
public class DateFormats {
    /** "yyyy-MM-dd HH:mm" in the default zone; a new instance each call (SimpleDateFormat is not thread-safe). */
    public static SimpleDateFormat getDateTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }
}
