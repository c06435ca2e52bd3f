package com.alibaba.lightapp.runtime;

/** Plugin point "LightAppRuntimeReverseInterfaceImpl" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class LightAppRuntimeReverseInterfaceImpl {
}
