// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): listener of unit sync data.
package com.alibaba.wukong.sync;

public interface UnitSyncEventListener extends SyncEventListener {
}
