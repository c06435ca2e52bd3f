// Replacement for the laiwang media id error: a media id that cannot be turned into a URL.
package com.laiwang.protocol.media;

public class MediaIdEncodingException extends Exception {
    public MediaIdEncodingException(String message) {
        super(message);
    }
}
