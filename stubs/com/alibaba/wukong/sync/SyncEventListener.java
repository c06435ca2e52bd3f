// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): listener of applied sync data.
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.SyncPushModel;

public interface SyncEventListener {
    void onSyncData(SyncPushModel model);
}
