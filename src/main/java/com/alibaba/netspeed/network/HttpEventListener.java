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
        finish(ioe.getMessage());
    }

    private void finish(String error) {
        String result = "{\"method\":\"http\",\"url\":\"" + config.url + "\",\"dns\":" + dnsMs
                + ",\"total\":" + (System.currentTimeMillis() - callStart)
                + (error == null ? "" : ",\"error\":\"" + error.replace("\"", "'") + "\"") + "}";
        Log.report(config.context, result);
        if (config.callback != null) {
            config.callback.complete(config.context, result);
        }
    }
}
