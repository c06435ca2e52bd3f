/*
 * Settings object for the IM layer: server addresses, media endpoints, app identity, device and
 * user ids, locales and an Android Context. Callers fill an IMConfig.Builder and then call
 * build(), which copies every builder field into a new IMConfig. build() checks ten required
 * strings and logs an error when any of them is empty. It still returns the config, so an
 * incomplete setup shows up only in the log. The server list is the same object in the builder and
 * the config, not a copy.
 */
package com.alibaba.taurus.im.base.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;

import unnamed.Logger3;

public class IMConfig {
    private final String domain;
    private final String appKey;
    private final String mediaHost;
    private final String fileUploadServerAddress;
    private final String longLinkServerAddress;
    private final String appName;
    private final String mediaUrl;
    private final String privateMediaUrl;
    private final String newMediaDomain;
    private final String deviceId;
    private final String appVersion;
    private final long userId;
    private final String appLocal;
    private final Context context;
    private final String sdkLocale;
    /**
     * Not final, unlike the other fields. It is the very list instance built up in the Builder.
     */
    private ArrayList<String> serverList;

    /**
     * Reachable only through Builder.build(). It does no validation of its own.
     */
    private IMConfig(Builder builder) {
        context = builder.context;
        domain = builder.domain;
        appKey = builder.appKey;
        mediaHost = builder.mediaHost;
        fileUploadServerAddress = builder.fileUploadServerAddress;
        longLinkServerAddress = builder.longLinkServerAddress;
        appName = builder.appName;
        mediaUrl = builder.mediaUrl;
        privateMediaUrl = builder.privateMediaUrl;
        newMediaDomain = builder.newMediaDomain;
        deviceId = builder.deviceId;
        appVersion = builder.appVersion;
        userId = builder.userId;
        appLocal = builder.appLocal;
        sdkLocale = builder.sdkLocale;
        serverList = builder.serverList;
    }

    /**
     * Returns 0 when setUserId was never called, because the builder field is a primitive long
     * with that default.
     */
    public long getUserId() {
        return userId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getDomain() {
        return domain;
    }

    public String getFileUploadServerAddress() {
        return fileUploadServerAddress;
    }

    public String getLongLinkServerAddress() {
        return longLinkServerAddress;
    }

    public String getMediaHost() {
        return mediaHost;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getNewMediaDomain() {
        return newMediaDomain;
    }

    public String getPrivateMediaUrl() {
        return privateMediaUrl;
    }

    public String getAppLocal() {
        return appLocal;
    }

    public String getSdkLocale() {
        return sdkLocale;
    }

    /**
     * Returns the live list, not a copy. Any change the caller makes to it is seen by this config
     * and by the builder that made it.
     */
    public ArrayList<String> getServerList() {
        return serverList;
    }

    /**
     * Collects settings through chained setters that return this. Nothing is checked until
     * build().
     */
    public static class Builder {
        private String domain;
        private String appKey;
        private String mediaHost;
        private String fileUploadServerAddress;
        private String longLinkServerAddress;
        private String appName;
        private String mediaUrl;
        private String privateMediaUrl;
        private String newMediaDomain;
        private String deviceId;
        private String appVersion;
        private long userId;
        private String sdkLocale;
        private String appLocal;
        /**
         * Starts empty with an initial capacity of 2. addLongLinkServerAddress and addServers
         * append to it in the order they are called.
         */
        private ArrayList<String> serverList = new ArrayList<>(2);
        private Context context;

        /**
         * The Context is stored as given and is not checked for null.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setFileUploadServerAddress(String fileUploadServerAddress) {
            this.fileUploadServerAddress = fileUploadServerAddress;
            return this;
        }

        /**
         * Each call overwrites longLinkServerAddress but appends to serverList. Repeated calls
         * therefore keep every address in the list, while the single field holds the last one. For
         * example, adding "a" and then "b" gives longLinkServerAddress "b" and serverList [a, b].
         */
        public Builder addLongLinkServerAddress(String longLinkServerAddress) {
            this.longLinkServerAddress = longLinkServerAddress;
            serverList.add(longLinkServerAddress);
            return this;
        }

        /**
         * Appends all entries after any already added and keeps duplicates. A null argument is
         * ignored. This method does not set longLinkServerAddress, so building with only
         * addServers still fails the empty check in build().
         */
        public Builder addServers(ArrayList<String> servers) {
            if (servers != null) serverList.addAll(servers);
            return this;
        }

        public Builder setMediaHost(String mediaHost) {
            this.mediaHost = mediaHost;
            return this;
        }

        public Builder setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public Builder setNewMediaDomain(String newMediaDomain) {
            this.newMediaDomain = newMediaDomain;
            return this;
        }

        public Builder setPrivateMediaUrl(String privateMediaUrl) {
            this.privateMediaUrl = privateMediaUrl;
            return this;
        }

        public Builder setSdkLocale(String sdkLocale) {
            this.sdkLocale = sdkLocale;
            return this;
        }

        public Builder setAppLocal(String appLocal) {
            this.appLocal = appLocal;
            return this;
        }

        /**
         * Requires appKey, appName, appVersion, deviceId, domain, fileUploadServerAddress,
         * longLinkServerAddress, mediaHost, mediaUrl and appLocal. privateMediaUrl,
         * newMediaDomain, sdkLocale and userId are not checked.
         */
        public IMConfig build() {
            // TextUtils.isEmpty treats both null and a zero-length string as empty.
            if (TextUtils.isEmpty(appKey)
                    || TextUtils.isEmpty(appName)
                    || TextUtils.isEmpty(appVersion)
                    || TextUtils.isEmpty(deviceId)
                    || TextUtils.isEmpty(domain)
                    || TextUtils.isEmpty(fileUploadServerAddress)
                    || TextUtils.isEmpty(longLinkServerAddress)
                    || TextUtils.isEmpty(mediaHost)
                    || TextUtils.isEmpty(mediaUrl)
                    || TextUtils.isEmpty(appLocal)) {
                // A failed check is only logged, together with the builder dump. Execution falls
                // through and the config is still created.
                Logger3.e("_IM_GD_", "IMConfig", "Illegal argument for im config:" + this.toString());
            }
            return new IMConfig(this);
        }

        @NonNull
        @Override
        public String toString() {
            // The dump shows the checked fields plus privateMediaUrl, newMediaDomain and userId.
            // It leaves out sdkLocale, serverList and the Context.
            return "Builder{" +
                    "domain='" + domain + '\'' +
                    ", appKey='" + appKey + '\'' +
                    ", mediaHost='" + mediaHost + '\'' +
                    ", fileUploadServerAddress='" + fileUploadServerAddress + '\'' +
                    ", longLinkServerAddress='" + longLinkServerAddress + '\'' +
                    ", appName='" + appName + '\'' +
                    ", mediaUrl='" + mediaUrl + '\'' +
                    ", privateMediaUrl='" + privateMediaUrl + '\'' +
                    ", newMediaDomain='" + newMediaDomain + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", appVersion='" + appVersion + '\'' +
                    ", userId=" + userId +
                    ", appLocal='" + appLocal + '\'' +
                    '}';
        }
    }
}
