// Stand-in for the EMM SDK's per-app usage record.
package com.nationsky.emmsdk.base.model;

public class AppUsageStats {
    public String pkgName;
    public String appName;
    public String version;
    public String vendor;
    public long usageDuration;
    public int usageCount;
    public long mobileData;
    public long wifiData;
}
