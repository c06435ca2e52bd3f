/*
 * Provides a device id that is made once per install and kept in the "device_info" preferences,
 * plus the OS release string. The id is cached in memory after the first read.
 */
package com.alibaba.dinggov.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import unnamed.AppContextHolder;

/** This device's id, made once and kept in preferences. */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    private String deviceId;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * synchronized, so two threads calling for the first time create and store only one id.
     */
    public synchronized String getDeviceId() {
        if (deviceId == null) {
            SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences("device_info", Context.MODE_PRIVATE);
            deviceId = sp.getString("device_id", null);
            if (deviceId == null) {
                // A random UUID with its dashes removed, giving 32 hex characters.
                deviceId = UUID.randomUUID().toString().replace("-", "");
                // apply writes in the background; the in-memory field already holds the value for
                // later calls. If the preferences are cleared, a new id is made.
                sp.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }
}
