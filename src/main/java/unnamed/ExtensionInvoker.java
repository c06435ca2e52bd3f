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

    /** The plugins named by the slot, as {@link #invoke}. */
    public static <T> List<T> invokeList(RawConfig rawConfig, String slot, Object owner, String defaultValue, Class<T> type) {
        return invoke(rawConfig, slot, owner, defaultValue, type);
    }

    /** The slot's text; without a value, the default of the owner's @Slot method. */
    /** A String slot, as the JSON plugins ask for it. */
    public static String invoke(RawConfig rawConfig, String slot, Object owner) {
        return invokeString(rawConfig, slot, owner);
    }

    public static String invokeString(RawConfig rawConfig, String slot, Object owner) {
        Object defaultValue = defaultOf(slotMethod(owner, slot, null));
        if (rawConfig == null) {
            return (String) defaultValue;
        }
        Object value = rawConfig.getValue(slot, null);
        return value == null ? (String) defaultValue : String.valueOf(value);
    }

    /**
     * The default of the @Slot method that calls this (found by the caller's method name on the
     * owner's class): EMPTY gives 0, false, "" or an empty list by the method's return type, NULL
     * gives null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getDefaultValue(Object owner) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        return (T) defaultOf(slotMethod(owner, null, caller.getMethodName()));
    }

    private static java.lang.reflect.Method slotMethod(Object owner, String slot, String methodName) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) {
                com.alibaba.dingtalk.dingtalkframework.api.slot.Slot annotation =
                        m.getAnnotation(com.alibaba.dingtalk.dingtalkframework.api.slot.Slot.class);
                if (annotation != null && (slot == null || slot.equals(annotation.value()))
                        && (methodName == null || methodName.equals(m.getName()))) {
                    return m;
                }
            }
        }
        return null;
    }

    private static Object defaultOf(java.lang.reflect.Method method) {
        if (method == null || method.getAnnotation(com.alibaba.dingtalk.dingtalkframework.api.slot.Slot.class).defaultValue()
                == com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue.NULL) {
            return null;
        }
        Class<?> type = method.getReturnType();
        if (type == String.class) return "";
        if (type == Integer.class || type == int.class) return 0;
        if (type == Long.class || type == long.class) return 0L;
        if (type == Boolean.class || type == boolean.class) return false;
        if (List.class.isAssignableFrom(type)) return new ArrayList<>();
        return null;
    }
}
