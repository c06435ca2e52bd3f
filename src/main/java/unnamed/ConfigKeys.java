package unnamed;

/** Cache keys of config entries: the parts joined with "#". */
public final class ConfigKeys {
    private ConfigKeys() {
    }

    public static String build(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append('#');
            }
            builder.append(parts[i]);
        }
        return builder.toString();
    }
}
