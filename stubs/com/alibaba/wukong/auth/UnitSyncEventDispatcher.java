// Replacement for the IM client SDK's sync (com.alibaba.wukong.auth, in memory): listeners of unit sync events.
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.UnitSyncEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnitSyncEventDispatcher {
    public static final UnitSyncEventDispatcher INSTANCE = new UnitSyncEventDispatcher();
    private final List<UnitSyncEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(UnitSyncEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(UnitSyncEventListener listener) {
        listeners.remove(listener);
    }

    public List<UnitSyncEventListener> listeners() {
        return listeners;
    }
}
