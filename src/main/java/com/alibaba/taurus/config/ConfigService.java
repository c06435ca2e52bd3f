package com.alibaba.taurus.config;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import unnamed.GeneralObserver;
import unnamed.NamespaceObserver;

/**
 * The app's config: build-time values kept as string resources, assets, and remote namespaces
 * (app_config, user_config, tenant_config) with tenant and gray precedence. The default methods
 * are the other names callers use; each hands on to the declared ones.
 */
public interface ConfigService {
    EnvConfig getEnvConfig();

    boolean getBoolean(int key, boolean defaultValue);

    String getString(int key, String defaultValue);

    String readAssetString(Context context, String assetPath);

    JSONObject readAssetJson(Context context, String assetPath);

    String getConfig(String namespace, String key, String defaultValue);

    boolean getBoolean(String namespace, String key, boolean defaultValue);

    String getGrayConfig(String namespace, String key, String defaultValue);

    void addObserver(String namespace, NamespaceObserver observer);

    void removeObserver(String namespace, NamespaceObserver observer);

    void addGeneralObserver(String key, GeneralObserver observer);

    String getTenantConfig(String key, String defaultValue);

    String getValue(String key);

    boolean getTenantBoolean(String key, boolean defaultValue);

    boolean hitSampling(String key, int type);

    void initGrayService();

    default String a(String namespace, String key, String defaultValue) {
        return getConfig(namespace, key, defaultValue);
    }

    /** An app_config value. */
    default String a(String key, String defaultValue) {
        return getConfig("app_config", key, defaultValue);
    }

    default String getString(String namespace, String key, String defaultValue) {
        return getConfig(namespace, key, defaultValue);
    }

    default String getString(String key, String defaultValue) {
        return getConfig("app_config", key, defaultValue);
    }

    default String getValue(String namespace, String key, String defaultValue) {
        return getConfig(namespace, key, defaultValue);
    }

    default String getRemoteConfig(String namespace, String key, String defaultValue) {
        return getConfig(namespace, key, defaultValue);
    }

    default String getLemonString(String namespace, String key, String defaultValue) {
        return getConfig(namespace, key, defaultValue);
    }

    default String getGaeaString(String namespace, String key, String defaultValue) {
        return getConfig(namespace, key, defaultValue);
    }

    /** An app_config switch. */
    default boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean("app_config", key, defaultValue);
    }

    default boolean getBoolConfig(String key, boolean defaultValue) {
        return getBoolean("app_config", key, defaultValue);
    }

    default boolean isEnabled(String namespace, String key) {
        return getBoolean(namespace, key, false);
    }

    /** An app_config switch under gray rollout. */
    default boolean getGrayValue(String key, boolean defaultValue) {
        String value = getGrayConfig("app_config", key, String.valueOf(defaultValue));
        return value == null ? defaultValue : "true".equalsIgnoreCase(value);
    }

    default boolean isSampled(String key, int type) {
        return hitSampling(key, type);
    }

    default EnvConfig getUrlConfig() {
        return getEnvConfig();
    }

    default EnvConfig getConfig() {
        return getEnvConfig();
    }

    default EnvConfig getServerConfig() {
        return getEnvConfig();
    }

    default EnvConfig serverConfig() {
        return getEnvConfig();
    }

    default String readAsset(Context context, String assetPath) {
        return readAssetString(context, assetPath);
    }
}
