// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): the manager of the device channel.
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.AbstractSyncInfoManager;

public class DeviceSyncInfoManager extends AbstractSyncInfoManager {
}
