// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): unit managers; a unit starts with a too-long-2 (full) sync.
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.SyncType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UnitSyncInfoManagerFactory {
    private static final UnitSyncInfoManagerFactory INSTANCE = new UnitSyncInfoManagerFactory();
    private final Map<String, UnitSyncInfoManager> managers = new ConcurrentHashMap<>();

    public static UnitSyncInfoManagerFactory getInstance() {
        return INSTANCE;
    }

    /** The manager of the unit, or null for an unknown unit unless this push is a full (too-long 2) sync. */
    public UnitSyncInfoManager get(SyncType type, String unit, int tooLong) {
        String key = type + "/" + unit;
        UnitSyncInfoManager manager = managers.get(key);
        if (manager == null && tooLong == 2) {
            manager = new UnitSyncInfoManager(unit);
            managers.put(key, manager);
        }
        return manager;
    }
}
