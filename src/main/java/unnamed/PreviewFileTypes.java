/*
 * Answers whether a file type, given as a bare extension, is in a fixed set of openable types.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** File types the attachment preview can open. */
public class PreviewFileTypes {
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "jpg", "jpeg", "png", "gif", "mp3", "mp4"));

    public static boolean isSupported(String type) {
        // Null gives false; lower-casing with Locale.ROOT makes "PDF" match "pdf" on any device
        // locale, but ".pdf" with a dot never matches.
        return type != null && SUPPORTED.contains(type.toLowerCase(Locale.ROOT));
    }
}
