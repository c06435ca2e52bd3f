package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills a plugin slot: the raw config's value under the slot name lists the classes to create,
 * each checked against the slot's type. Without a config or a value the slot's default (empty)
 * is returned. Created objects that are RawConfigAware receive the same config.
 */
public final class ExtensionInvoker {
    private static final String TAG = "ExtensionInvoker";

    private ExtensionInvoker() {
    }

    public static <T> List<T> invoke(RawConfig rawConfig, String slot, Object owner, String defaultValue, Class<T> type) {
        List<T> list = resolve(rawConfig, slot, owner, defaultValue, type);
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static <T> List<T> resolve(RawConfig rawConfig, String slot, Object owner, String defaultValue, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (rawConfig == null) {
            return result;
        }
        Object value = rawConfig.getValue(slot, null);
        List<String> names = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<?>) value) {
                names.add(String.valueOf(o));
            }
        } else {
            String text = value == null ? defaultValue : String.valueOf(value);
            if (text != null) {
                for (String name : text.split(",")) {
                    names.add(name);
                }
            }
        }
        for (String name : names) {
            String className = name.trim();
            if (className.isEmpty()) {
                continue;
            }
            try {
                Object instance = Class.forName(className).getDeclaredConstructor().newInstance();
                if (!type.isInstance(instance)) {
                    Log.w(TAG, slot + ": " + className + " is not a " + type.getName());
                    continue;
                }
                if (instance instanceof RawConfigAware) {
                    ((RawConfigAware) instance).setRawConfig(rawConfig);
                }
                result.add(type.cast(instance));
            } catch (Exception e) {
                Log.w(TAG, slot + ": cannot create " + className, e);
            }
        }
        return result;
    }
}
