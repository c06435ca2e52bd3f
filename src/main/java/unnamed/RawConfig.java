/*
 * A map of named values for one plugin or container id, filled by chained put calls and read back
 * with typed lookups that fall back to a default rather than throw.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The raw configuration of one plugin or container: slot name to value. */
public class RawConfig {
    private final String id;
    /**
     * Not synchronized; keys and values may be null.
     */
    private final Map<String, Object> values = new HashMap<>();

    public RawConfig(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public RawConfig put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    /** The value of {@code key}, or {@code defaultValue} when absent or of another type. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        Object value = values.get(key);
        // Absent key and a key stored with null look the same.
        if (value == null) {
            return defaultValue;
        }
        // Example: stored "5" read with default 0 is not an Integer, so 0 comes back. With a null
        // default no type check happens.
        if (defaultValue != null && !defaultValue.getClass().isInstance(value)) {
            return defaultValue;
        }
        try {
            return (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public Integer getInteger(String key, Integer defaultValue) {
        Object value = values.get(key);
        // Example: 3.9 gives 3 (truncated), "12" gives 12, but " 12" or "abc" give the default.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException ignored) {
            }
        }
        return defaultValue;
    }
}
