// Replacement for the laiwang media id helper: "@<id>" media ids to and from download URLs on this machine ("im.media.host").
package com.laiwang.protocol.media;

public final class MediaIdManager {
    private MediaIdManager() {
    }

    private static String base() {
        return System.getProperty("im.media.host", "http://127.0.0.1:8080") + "/media/";
    }

    public static boolean isMediaIdUri(String uri) {
        return uri != null && uri.startsWith("@") && uri.length() > 1;
    }

    public static String convertToUrl(String mediaId) {
        return isMediaIdUri(mediaId) ? base() + mediaId.substring(1) : mediaId;
    }

    public static String transferToMediaIdFromUrl(String url) {
        return url != null && url.startsWith(base()) ? "@" + url.substring(base().length()) : url;
    }

    /** No id (null) gives no URL; anything else that is not a media id is refused. */
    public static String transferToHttpUrl(String mediaId) throws MediaIdEncodingException {
        if (mediaId == null) {
            return null;
        }
        if (!isMediaIdUri(mediaId)) {
            throw new MediaIdEncodingException("not a media id: " + mediaId);
        }
        return convertToUrl(mediaId);
    }
}
