package com.alibaba.taurus.config;

import com.alibaba.fastjson.JSONObject;

/**
 * Hosts of the current network environment by type: 1 or 6 login, 2 gateway, 3 file upload,
 * 4 file download, 5 long link, 7 long link (lws). getUrl, getBaseUrl, getServerUrl and host are
 * other names of getHost.
 */
public interface EnvConfig {
    String getHost(int type);

    JSONObject getConfig();

    int getEnvType();

    default String getUrl(int type) {
        return getHost(type);
    }

    default String getBaseUrl(int type) {
        return getHost(type);
    }

    default String getServerUrl(int type) {
        return getHost(type);
    }

    default String host(int type) {
        return getHost(type);
    }
}
