// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): listener of received and processed sync pushes.
package com.alibaba.wukong.sync;

public interface WKSyncStatusListener {
    void onSyncReceive(SyncPushObject object);

    void onSyncProcessed(SyncPushObject object);
}
