// Replacement for the doraemon URL helper (com.alibaba.doraemon.utils.UrlUtil): web URL check.
package com.alibaba.doraemon.utils;

public final class UrlUtil {
    private UrlUtil() {
    }

    public static boolean isCommonUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
