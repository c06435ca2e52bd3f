// Replacement for Doraemon's CommonUtils: joins log parts into one string.
package com.alibaba.doraemon.utils;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String getAppendString(Object... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                builder.append(part);
            }
        }
        return builder.toString();
    }
}
