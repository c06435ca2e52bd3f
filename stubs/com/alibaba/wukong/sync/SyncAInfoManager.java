// Replacement for the IM client SDK's sync (com.alibaba.wukong.sync, in memory): the manager of the SYNC_A channel.
package com.alibaba.wukong.sync;

public class SyncAInfoManager extends AbstractSyncInfoManager {
}
