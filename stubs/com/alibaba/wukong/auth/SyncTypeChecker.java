// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): checks that a sync type is known.
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.SyncType;

public final class SyncTypeChecker {
    private SyncTypeChecker() {
    }

    public static void check(SyncType type) {
        if (type == null) {
            throw new IllegalArgumentException("sync type is null");
        }
    }
}
