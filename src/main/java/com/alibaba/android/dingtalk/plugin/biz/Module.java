package com.alibaba.android.dingtalk.plugin.biz;

/** The business modules whose plugins PluginManager serves. */
public enum Module {
    IM
}
