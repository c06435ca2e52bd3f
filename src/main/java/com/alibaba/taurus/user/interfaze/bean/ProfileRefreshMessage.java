package com.alibaba.taurus.user.interfaze.bean;

import unnamed.ThreadModeOwner;

/** Posted when the signed-in user's profile changed elsewhere (phone, status) and pages should reload it. */
public class ProfileRefreshMessage implements ThreadModeOwner {
    public boolean refresh;

    public ProfileRefreshMessage(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public int getThreadMode() {
        return MAIN;
    }
}
