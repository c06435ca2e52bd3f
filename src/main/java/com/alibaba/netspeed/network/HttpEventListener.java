/*
 * Times one OkHttp call of an HTTP probe: callStart and the DNS events record times, and callEnd
 * or callFailed builds a JSON result, reports it through Log.report and passes it to the config's
 * callback. The fields hold a single call's timings, so each call needs its own listener.
 */
package com.alibaba.netspeed.network;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;

/** Times an HTTP probe's phases (DNS, call) and reports them for its task. */
public class HttpEventListener extends EventListener {
    private final HttpConfig config;
    private long callStart;
    private long dnsStart;
    /**
     * Stays -1 in the "dns" field when no DNS events arrive for the call.
     */
    private long dnsMs = -1;

    public HttpEventListener(HttpConfig config) {
        this.config = config;
    }

    @Override
    public void callStart(Call call) {
        callStart = System.currentTimeMillis();
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = System.currentTimeMillis();
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        dnsMs = System.currentTimeMillis() - dnsStart;
    }

    @Override
    public void callEnd(Call call) {
        finish(null);
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        finish(ioe.getMessage() != null ? ioe.getMessage() : ioe.toString());
    }

    private void finish(String error) {
        // For example url "a", dns 12 and 80 ms total give
        // {"method":"http","url":"a","dns":12,"total":80}; a failure adds an "error" field, with
        // double quotes first turned into single quotes.
        String result = "{\"method\":\"http\",\"url\":\"" + escape(String.valueOf(config.url)) + "\",\"dns\":" + dnsMs
                + ",\"total\":" + (System.currentTimeMillis() - callStart)
                + (error == null ? "" : ",\"error\":\"" + escape(error.replace("\"", "'")) + "\"") + "}";
        Log.report(config.context, result);
        if (config.callback != null) {
            config.callback.complete(config.context, result);
        }
    }

    /**
     * Puts a backslash before quotes and backslashes, and writes characters below 0x20 as
     * six-character unicode escapes, so a newline becomes backslash, u, 000a.
     */
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
