/*
 * Event carrying a map of string keys to integer badge values; getThreadMode always reports mode 2
 * to whatever dispatches ThreadModeOwner events.
 */
package com.alibaba.taurus.navigator.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.Map;

import unnamed.ThreadModeOwner;

@Keep
public class WebAppBadgeChangeMessage implements ThreadModeOwner, Serializable {
    public Map<String, Integer> badgeMap;

    public WebAppBadgeChangeMessage(Map<String, Integer> badgeMap) {
        this.badgeMap = badgeMap;
    }

    @Override
    public int getThreadMode() {
        return 2;
    }
}
