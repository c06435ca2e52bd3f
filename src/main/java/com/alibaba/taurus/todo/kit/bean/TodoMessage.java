package com.alibaba.taurus.todo.kit.bean;

import unnamed.ThreadModeOwner;

/** The to-do count of the old schedule entry. */
public class TodoMessage implements ThreadModeOwner {
    private final int mCount;

    public TodoMessage(int count) {
        mCount = count;
    }

    public int getmCount() {
        return mCount;
    }

    @Override
    public int getThreadMode() {
        return MAIN;
    }
}
