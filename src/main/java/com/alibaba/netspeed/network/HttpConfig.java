/*
 * HTTP probe settings; the URL also serves as the common domain field.
 */
package com.alibaba.netspeed.network;

public class HttpConfig extends DetectConfig {
    public String url;

    public HttpConfig(String taskId, String url, DetectCallback callback, Object context) {
        super(taskId, url, callback, context);
        this.url = url;
    }
}
