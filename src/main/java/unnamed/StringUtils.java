package unnamed;

/** String helpers. */
public final class StringUtils {

    /** Whether the text is null or empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Same as {@link #join}. */
    public static String concat(Object... parts) {
        return join(parts);
    }

    /** The parts joined with no separator; null parts are written as "null". */
    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }

    private StringUtils() {
    }

    /** The first character of the text, or the default when it is null or empty. */
    public static char firstCharOrDefault(String text, char defaultChar) {
        return text == null || text.isEmpty() ? defaultChar : text.charAt(0);
    }

    private static final java.util.regex.Pattern LINK = java.util.regex.Pattern.compile("(?i)(https?://|www\\.)[^\\s]+");

    /** The first web link in [text] (a bare "www." link gets "http://"), or null when it has none. */
    public static LinkSpec parseLinkSpec(String text) {
        if (text == null) {
            return null;
        }
        java.util.regex.Matcher matcher = LINK.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        String source = matcher.group();
        String link = source.toLowerCase(java.util.Locale.ROOT).startsWith("www.") ? "http://" + source : source;
        return new LinkSpec(link, source, matcher.start(), matcher.end());
    }
}
