// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): one down-sync: applies a push, acks it and frees the channel.
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.PackageModel;
import com.alibaba.wukong.auth.SyncAckCallback;
import com.alibaba.wukong.auth.SyncInfo;
import com.alibaba.wukong.auth.SyncPushModel;

public class AbstractSyncDownTask {
    private final AbstractSyncInfoManager manager;
    private long startedAt;

    public AbstractSyncDownTask(AbstractSyncInfoManager manager) {
        this.manager = manager;
    }

    public void startTimer() {
        startedAt = System.currentTimeMillis();
    }

    public long startedAt() {
        return startedAt;
    }

    public void process(SyncPushModel model, SyncAckCallback ack) {
        PackageModel pkg = model.packageModel;
        if (pkg != null) {
            SyncInfo info = manager.getSyncInfo();
            SyncInfo next = new SyncInfo();
            next.createTime = Math.max(info.createTime, pkg.maxCreateTime == null ? 0 : pkg.maxCreateTime);
            next.modifyTime = Math.max(info.modifyTime, pkg.maxModifyTime == null ? 0 : pkg.maxModifyTime);
            next.property = Math.max(info.property, pkg.maxProperty == null ? 0 : pkg.maxProperty);
            next.syncStatusTime = Math.max(info.syncStatusTime, pkg.maxSyncStatusCreateTime == null ? 0 : pkg.maxSyncStatusCreateTime);
            manager.updateSyncInfo(next);
        }
        for (SyncEventListener listener : manager.listeners()) {
            listener.onSyncData(model);
        }
        ack.onSuccess();
        manager.pollTask();
    }

    /** The server has more than a push can carry: a full resync starts and holds the channel until it ends. */
    public void tooLong() {
        manager.onResync();
    }

    public void onTooLong2(SyncExtensionObject target, SyncType type) {
        manager.reset();
        manager.onResync();
    }
}
