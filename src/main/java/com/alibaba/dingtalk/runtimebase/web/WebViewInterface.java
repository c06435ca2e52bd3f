package com.alibaba.dingtalk.runtimebase.web;

import unnamed.InterfaceBase;

/** Plugin point "WebViewInterface" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class WebViewInterface extends InterfaceBase {
}
