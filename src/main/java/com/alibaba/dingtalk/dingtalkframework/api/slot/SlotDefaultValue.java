package com.alibaba.dingtalk.dingtalkframework.api.slot;

/** What a slot answers when its container's raw config fills nothing in. */
public enum SlotDefaultValue {
    EMPTY,
    NULL
}
