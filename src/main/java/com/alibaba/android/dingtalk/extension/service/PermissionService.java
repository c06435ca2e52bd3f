package com.alibaba.android.dingtalk.extension.service;

/** Plugin point "PermissionService" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class PermissionService {
}
