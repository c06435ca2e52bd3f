// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): reads the channel type of a push (0 SYNC, 1 SYNC_A, 2 device).
package com.alibaba.wukong.auth;

public final class SyncPushModelUtil {
    private SyncPushModelUtil() {
    }

    public static int getSyncType(SyncPushModel model) {
        return model == null || model.syncType == null ? 0 : model.syncType;
    }
}
