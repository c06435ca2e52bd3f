// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): the sync channels.
package com.alibaba.wukong.sync;

public enum SyncType {
    SYNC, SYNC_A
}
