package com.alibaba.android.dingtalk.extension.plugin;

/** A plugin the extension SDK's lifecycle manager lists (slot "lifecycle"). */
public interface LifecyclePlugin {
}
