package com.alibaba.taurus.user.interfaze.bean;

import unnamed.ThreadModeOwner;

/** The number of friend requests waiting for the user. */
public class UserApplyMessage implements ThreadModeOwner {
    private final int mCount;

    public UserApplyMessage(int count) {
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
