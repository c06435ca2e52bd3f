package com.alibaba.android.ding.base.interfaces;

import unnamed.InterfaceBase;

/** Plugin point "DingInterface" declared in PluginRegistry; the feature behind it is not part of this app. */
public abstract class DingInterface extends InterfaceBase {
}
