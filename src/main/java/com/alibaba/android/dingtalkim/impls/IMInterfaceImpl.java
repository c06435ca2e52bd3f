package com.alibaba.android.dingtalkim.impls;

/** Plugin point "IMInterfaceImpl" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class IMInterfaceImpl {
}
