package com.alibaba.android.dingtalk.guardinterface;

/** A nearby attendance device found by a scan. */
public class DeviceModelBean {
}
