package com.alibaba.android.dingtalkim.base.chat.event;

/** Parts of a chat row a message module fills. */
public enum ModuleType {
    HEADER, CONTENT, STATUS, TAIL
}
