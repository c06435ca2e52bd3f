// Replacement for the IM engine (com.alibaba.android.ark, in memory): the engine singleton holding one manager per user.
package com.alibaba.android.ark;

import java.util.HashMap;
import java.util.Map;

public class AIMEngine {
    private static final AIMEngine INSTANCE = new AIMEngine();
    private final Map<AIMUserId, AIMManager> managers = new HashMap<>();

    public static AIMEngine GetAIMEngine() {
        return INSTANCE;
    }

    public synchronized AIMManager GetIMManager(AIMUserId userId) {
        if (userId == null) {
            return null;
        }
        AIMManager manager = managers.get(userId);
        if (manager == null) {
            manager = new AIMManager(userId);
            managers.put(userId, manager);
        }
        return manager;
    }

    /** Drops every user's data (sign-out). */
    public synchronized void Reset() {
        managers.clear();
    }
}
