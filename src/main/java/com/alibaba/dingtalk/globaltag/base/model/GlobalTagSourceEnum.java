package com.alibaba.dingtalk.globaltag.base.model;

/** Where a global tag page was opened from. */
public enum GlobalTagSourceEnum {
    IM_CHAT_LIST
}
