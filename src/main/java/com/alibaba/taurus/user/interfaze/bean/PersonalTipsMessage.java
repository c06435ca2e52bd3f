package com.alibaba.taurus.user.interfaze.bean;

import unnamed.ThreadModeOwner;

/** Posted when the server answers a contact request with tips to show the user before acting. */
public class PersonalTipsMessage implements ThreadModeOwner {
    public String responseTips;

    public PersonalTipsMessage(String responseTips) {
        this.responseTips = responseTips;
    }

    public String getResponseTips() {
        return responseTips;
    }

    @Override
    public int getThreadMode() {
        return POSTING;
    }
}
