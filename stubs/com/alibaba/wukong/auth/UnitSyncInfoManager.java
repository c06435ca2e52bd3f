// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): the manager of one unit's channel.
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.AbstractSyncInfoManager;

public class UnitSyncInfoManager extends AbstractSyncInfoManager {
    public final String unit;

    public UnitSyncInfoManager(String unit) {
        this.unit = unit;
    }
}
