package com.alibaba.dingtalk.dingtalkframework.api.plugin;

/** Whether the plugin runtime keeps one instance of a plugin (CACHE) or makes one per lookup. */
public enum PluginCacheType {
    CACHE,
    NO_CACHE
}
