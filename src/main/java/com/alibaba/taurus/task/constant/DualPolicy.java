package com.alibaba.taurus.task.constant;

/** What a dispatcher does with a task equal to one already queued: drop the new one or cancel the old. */
public enum DualPolicy {
    DISCARD_NEW,
    CANCEL_OLD
}
