// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): the oldest create time synced on this device.
package com.alibaba.wukong.sync;

public final class SyncMinCreateTimeManager {
    private static final SyncMinCreateTimeManager INSTANCE = new SyncMinCreateTimeManager();
    private volatile long minCreateTime;

    public static SyncMinCreateTimeManager getInstance() {
        return INSTANCE;
    }

    public long getMinCreateTime() {
        return minCreateTime;
    }

    public void setMinCreateTime(long minCreateTime) {
        this.minCreateTime = minCreateTime;
    }
}
