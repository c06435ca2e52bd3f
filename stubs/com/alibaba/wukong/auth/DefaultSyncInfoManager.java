// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): the manager of the main (SYNC) channel.
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.AbstractSyncInfoManager;

public class DefaultSyncInfoManager extends AbstractSyncInfoManager {
}
