package com.alibaba.ding.calaner.enumeration;

/** What the viewer of a shared calendar may do with its events. */
public enum CalendarSharePrivilege {
    NO_PERMISSION,
    FREE_BUSY_READER,
    READER,
    WRITER,
    OWNER
}
