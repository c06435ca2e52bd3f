package com.alibaba.taurus.task.scheduler;

import android.os.Process;

/** Thread priority of a task pool's threads (android.os.Process values). */
public enum TaskPriority {
    LOW(Process.THREAD_PRIORITY_BACKGROUND),
    NORMAL(Process.THREAD_PRIORITY_DEFAULT),
    HIGH(Process.THREAD_PRIORITY_DISPLAY);

    private final int priority;

    TaskPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
